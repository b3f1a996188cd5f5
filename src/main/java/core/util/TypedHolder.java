/*
 * One class plays many roles, chosen by the constructor that built it: an ImageProxy bundle keyed
 * by capture id, a JSON params writer, a chain-preparation step, a rolling line hasher,
 * variable-length integer readers, a log sender for a Task, and a visitor for ad groups or value
 * items. Each constructor stores a kind code, a payload and an int number. A method then casts
 * payload to the type it needs and reads number in its own way, so calling a casting method on a
 * holder built for another role throws a ClassCastException. parseHevcConfig is a static factory
 * that builds the List role.
 */
package core.util;

import android.os.RemoteException;
import android.util.Base64OutputStream;
import android.util.JsonWriter;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import app.ads.AdGroup;
import app.ads.AdGroupVisitor;
import app.ads.BitstreamException;
import app.ads.ByteArrayReader;
import app.ads.ByteHolder;
import app.ads.ByteReader;
import app.ads.ChainState;
import app.ads.DataReader;
import app.ads.DataSink;
import app.ads.HashBuffer;
import app.ads.HashComparator;
import app.ads.HashEntry;
import app.ads.HashSource;
import app.ads.HashUtil;
import app.ads.ItemConsumer;
import app.ads.JsonUtil;
import app.ads.Label;
import app.ads.LogEventBuilder;
import app.ads.LogSink;
import app.ads.LogSinkImpl;
import app.ads.NalStart;
import app.ads.PeekInput;
import app.ads.PrepareCallback;
import app.ads.ScratchBuffer;
import app.ads.Tagged;
import app.ads.ValueItem;
import app.ads.Visitor;

import common.ImageInfo;
import concurrent.ListenableFuture;
import futures.Futures;
import futures.ImmediateFuture;
import hashing.ExtensionsKt;
import logging.Logger;
import markers.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

public class TypedHolder implements ImageProxyBundle, PrepareCallback, Visitor, Continuation, Tagged {
    // selects which role this instance plays and how payload and number are read
    public final int kind;
    /**
     * Fixed at construction; its runtime type must match what the methods for this role cast it
     * to.
     */
    public final Object payload;
    /**
     * Its meaning depends on the role: capture id, status code, limit, chain index, event code, or
     * a running byte count for the vint readers.
     */
    public int number;

    public TypedHolder(ImageProxy imageProxy, String tagBundleKey) {
        this.kind = 0;
        ImageInfo imageInfo = imageProxy.getImageInfo();
        if (imageInfo != null) {
            // The tag stored under tagBundleKey becomes the capture id that getImageProxy and
            // getIds answer to; a missing ImageInfo or a missing tag rejects the proxy.
            Integer num = (Integer) imageInfo.getTagBundle().tagMap.get(tagBundleKey);
            if (num != null) {
                this.number = num.intValue();
                this.payload = imageProxy;
                return;
            }
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
    }

    public TypedHolder(int number, String text) {
        this.kind = 11;
        this.number = number;
        this.payload = text;
    }

    public TypedHolder(int code, Map map) {
        this.kind = 6;
        this.number = code;
        this.payload = map;
    }

    /**
     * Kind 2 gets a reader built with 0 as its second argument, every other kind with 1; the
     * marker is not read, and number starts at 0 and grows as vints are read.
     */
    public TypedHolder(int kind, Marker marker) {
        this.kind = kind;
        if (kind != 2) {
            this.payload = new ByteArrayReader(8, 1);
        } else {
            this.payload = new ByteArrayReader(8, 0);
        }
    }

    /**
     * Kind 5 with a ScratchBuffer payload; number holds the caller's limit.
     */
    public TypedHolder(int limit) {
        this.kind = 5;
        this.payload = new ScratchBuffer();
        this.number = limit;
    }

    public static TypedHolder parseHevcConfig(ByteArrayReader reader) throws BitstreamException {
        try {
            // Skips the fixed part of the HEVC decoder configuration record; the next byte's low
            // two bits give the NAL length-field size minus one.
            reader.skipBytes(21);
            int lengthSizeMinusOne = reader.readUnsignedByte() & 3;
            int numberOfArrays = reader.readUnsignedByte();
            // Remembers where the arrays start so the second pass can reread them after the output
            // size is known.
            int start = reader.getPosition();
            int csdLength = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                // Each array begins with one header byte that is not needed here.
                reader.skipBytes(1);
                int nalUnitCount = reader.readUnsignedShort();
                for (int j = 0; j < nalUnitCount; j++) {
                    int nalLength = reader.readUnsignedShort();
                    // Each NAL unit takes a 4-byte start code plus its own bytes in the output;
                    // one array with NALs of 10 and 20 bytes gives 14 + 24 = 38.
                    csdLength = csdLength + 4 + nalLength;
                    reader.skipBytes(nalLength);
                }
            }
            reader.setPosition(start);
            byte[] bArr = new byte[csdLength];
            int offset = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                reader.skipBytes(1);
                int nalUnitCount = reader.readUnsignedShort();
                for (int j = 0; j < nalUnitCount; j++) {
                    int nalLength = reader.readUnsignedShort();
                    // Writes the start code and then the NAL bytes straight from the reader's
                    // array, turning length-prefixed units into one start-code-delimited buffer.
                    System.arraycopy(NalStart.START_CODE, 0, bArr, offset, 4);
                    int dataOffset = offset + 4;
                    System.arraycopy(reader.data, reader.getPosition(), bArr, dataOffset, nalLength);
                    offset = dataOffset + nalLength;
                    reader.skipBytes(nalLength);
                }
            }
            List list = null;
            // With no NAL units the list stays null instead of holding an empty array.
            if (!(csdLength == 0)) {
                list = Collections.singletonList(bArr);
            }
            // number becomes the length-field size in bytes, 1 to 4; low bits of 3 give 4.
            return new TypedHolder((List) list, lengthSizeMinusOne + 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new BitstreamException("Error parsing HEVC config", e);
        }
    }

    @Override
    public ListenableFuture<ImageProxy> getImageProxy(int captureId) {
        // Only the capture id read from the tag matches; any other id gets an already-failed
        // future instead of an exception.
        if (captureId != this.number) {
            return new ImmediateFuture.ImmediateFailedFuture<>(new IllegalArgumentException("Capture id does not exist in the bundle"));
        }
        return Futures.immediateFuture((ImageProxy) this.payload);
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        int code = this.number;
        Map map = (Map) this.payload;
        Object lock = JsonUtil.lock;
        // Starts with a "params" name, so the caller must already have an object open; the code
        // goes inside "firstline", followed by whatever JsonUtil.writeMap emits for the map, all
        // within the params object.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value((long) code);
        jsonWriter.endObject();
        JsonUtil.writeMap(jsonWriter, map);
        jsonWriter.endObject();
    }

    public String getLabel() {
        return ((Label) this.payload).text;
    }

    @Override
    public void prepare(DataSink sink, Object obj) {
        ChainState chain = (ChainState) this.payload;
        int index = this.number;
        // Skipped once any step has set an error, and the check below skips the rest, so a failed
        // chain does not reach the callback here.
        if (chain.error == null) {
            for (int i = 0; i <= 0; i++) {
                // Copies the chain's shared value into entry 0 of this step's sink.
                sink.setEntry(i, chain.value);
            }
            int status = chain.status;
            BitstreamException bubbleException = null;
            // Status -1 is moved to 1 by the first step that gets here, 1 is accepted as is, and
            // any other value records an error that stops this step and every later one.
            if (status == -1) {
                chain.status = 1;
            } else if (status != 1) {
                bubbleException = new BitstreamException();
            }
            chain.error = bubbleException;
        }
        if (chain.error == null) {
            // Removes this step's key; the step at index 0 keeps its sink so the final callback
            // gets that sink whichever step finishes last.
            chain.pending.remove(chain.keys[index]);
            if (index == 0) {
                chain.firstSink = sink;
            }
            // Fires whenever pending is empty after the removal, passing firstSink and a null
            // second argument.
            if (chain.pending.isEmpty()) {
                chain.callback.prepare(chain.firstSink, (Object) null);
            }
        }
    }

    // Hashes every line with a rolling hash over six-word windows and returns the kept hashes Base64-encoded
    public String rollingHash(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Lowercasing with Locale.US keeps the hashes independent of the device locale.
            sb.append(arrayList.get(i).toLowerCase(Locale.US));
            sb.append('\n');
        }
        // split drops trailing empty strings, so the result has zero length only when every input
        // line is empty; an empty list gives one empty string and carries on.
        String[] split = sb.toString().split("\n");
        if (split.length == 0) {
            return "";
        }
        HashBuffer buffer = new HashBuffer(7);
        // number serves as both the queue's initial capacity and the limit passed to addHash.
        PriorityQueue priorityQueue = new PriorityQueue(this.number, new HashComparator());
        for (int i = 0; i < split.length; i++) {
            String[] words = HashUtil.tokenize(split[i], false);
            if (words.length != 0) {
                int limit = this.number;
                // A line with fewer than six words is hashed as one shorter window.
                if (words.length < 6) {
                    ExtensionsKt.addHash(limit, ExtensionsKt.hashRange(words, 0, words.length), ExtensionsKt.joinRange(words, 0, words.length), words.length, priorityQueue);
                } else {
                    long firstHash = ExtensionsKt.hashRange(words, 0, 6);
                    ExtensionsKt.addHash(limit, firstHash, ExtensionsKt.joinRange(words, 0, 6), 6, priorityQueue);
                    // power is the base 16785407 raised to 5, the weight of the oldest word in a
                    // six-word window, used to take that word out.
                    long power = ExtensionsKt.modPow(16785407, 5);
                    long hash = firstHash;
                    // Slides the window one word per step so it covers words j to j+5; 8 words
                    // give windows starting at 0, 1 and 2.
                    for (int j = 1; j < words.length - 5; j++) {
                        // Adds the modulus before subtracting the outgoing word's weighted hash,
                        // which is below the modulus, so a nonnegative hash stays nonnegative;
                        // word hashes are shifted by 2147483647 and reduced first.
                        hash = (((hash + 1073807359) - (((((HashUtil.hashWord(words[j - 1]) + 2147483647L) % 1073807359) * power) % 1073807359))) % 1073807359);
                        // Shifts in the incoming word j+5; the reduced hash is below 2^30 and the
                        // base below 2^25, so their product fits in a long.
                        hash = ((hash * 16785407) + ((HashUtil.hashWord(words[j + 5]) + 2147483647L) % 1073807359)) % 1073807359;
                        ExtensionsKt.addHash(limit, hash, ExtensionsKt.joinRange(words, j, 6), words.length, priorityQueue);
                    }
                }
            }
        }
        // PriorityQueue iteration follows heap order, not priority order; the HashSource payload
        // turns each entry into bytes, which are Base64-encoded through the buffer's stream.
        for (HashEntry entry : (PriorityQueue<HashEntry>) priorityQueue) {
            try {
                ((Base64OutputStream) buffer.stream).write(((HashSource) this.payload).toBytes(entry.value));
            } catch (IOException e) {
                Logger.error("Error while writing hash to byteStream", e);
                // Stops at the first write failure; hashes already written are still returned.
                break;
            }
        }
        return buffer.toString();
    }

    public long readVint(DataReader input) {
        int index = 0;
        ((ByteReader) input).peekFully(((ByteArrayReader) this.payload).data, 0, 1, false);
        // Loads the first byte into the payload buffer; a zero byte has no length marker in its
        // eight bits and yields Long.MIN_VALUE.
        int firstByte = ((ByteArrayReader) this.payload).data[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit adds one more byte: 1xxxxxxx is one byte long, 01xxxxxx is two.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit and keeps the remaining bits as the top of the value.
        int value = (~mask) & firstByte;
        ((ByteReader) input).peekFully(((ByteArrayReader) this.payload).data, 1, extraBytes, false);
        // Appends the extra bytes big-endian; 0x41 0x02 gives mask 0x40, value 1, then 256 + 2 =
        // 258.
        while (index < extraBytes) {
            index++;
            value = (((ByteArrayReader) this.payload).data[index] & 255) + (value << 8);
        }
        // number accumulates the total length of every vint read, adding 2 for that example.
        this.number = extraBytes + 1 + this.number;
        return (long) value;
    }

    @Override
    public List<Integer> getIds() {
        return Collections.singletonList(Integer.valueOf(this.number));
    }

    public long peekVint(PeekInput input) throws IOException, InterruptedException {
        // Decodes the same way as readVint, but through PeekInput, whose reads can throw
        // IOException or InterruptedException.
        input.peekFully(((ByteArrayReader) this.payload).data, 0, 1);
        int firstByte = ((ByteArrayReader) this.payload).data[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = (~mask) & firstByte;
        input.peekFully(((ByteArrayReader) this.payload).data, 1, extraBytes);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (((ByteArrayReader) this.payload).data[index] & 255) + (value << 8);
        }
        // Adds this vint's length to the same running count that readVint uses.
        this.number = extraBytes + 1 + this.number;
        return (long) value;
    }

    @Override
    public void visit(Object obj) {
        // Kind 9 holders carry an AdGroup for an AdGroupVisitor; every other kind is treated as a
        // ValueItem for an ItemConsumer, so obj must match the holder's role.
        switch (this.kind) {
            case 9:
                ((AdGroupVisitor) obj).visitGroup((AdGroup) this.payload, this.number);
                return;
            default:
                ((ItemConsumer) obj).consume((ValueItem) this.payload, this.number);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        LogSink sink = (LogSinkImpl) this.payload;
        int eventCode = this.number;
        // A failed task sends nothing and returns FALSE; a successful one returns TRUE even when
        // the builder is disabled.
        if (task.isSuccessful()) {
            LogEventBuilder builder = (LogEventBuilder) task.getResult();
            // The event payload is the byte form of whatever the sink has built.
            byte[] bytes = ((ByteHolder) sink.build()).toByteArray();
            Objects.requireNonNull(builder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Only an enabled builder sends the event, with number as the event code, flags 0
                // and no experiment ids.
                if (builder.enabled) {
                    builder.event.setPayload(bytes);
                    builder.event.setFlags(0);
                    builder.event.setEventCode(eventCode);
                    builder.event.setExperimentIds(null);
                    builder.event.log();
                }
            } catch (RemoteException e) {
                Log.d("GASS", "Clearcut log failed", e);
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * The index picks which key of the chain this step removes in prepare; index 0 also supplies
     * the sink passed to the final callback.
     */
    public TypedHolder(ChainState chain, int index) {
        this.kind = 3;
        this.payload = chain;
        this.number = index;
    }

    /**
     * eventCode is the code that then() sets on the logged event.
     */
    public TypedHolder(LogSinkImpl sink, int eventCode) {
        this.kind = 8;
        this.payload = sink;
        this.number = eventCode;
    }

    public TypedHolder(AdGroup adGroup, int number) {
        this.kind = 9;
        this.payload = adGroup;
        this.number = number;
    }

    public TypedHolder(Label label, int number) {
        this.kind = 7;
        this.payload = label;
        this.number = number;
    }

    public TypedHolder(ValueItem item, int number) {
        this.kind = 10;
        this.payload = item;
        this.number = number;
    }

    /**
     * parseHevcConfig builds this role with the start-code list and the NAL length-field size.
     */
    public TypedHolder(List list, int number) {
        this.kind = 4;
        this.payload = list;
        this.number = number;
    }
}
