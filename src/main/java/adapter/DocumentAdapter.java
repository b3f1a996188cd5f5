/*
 * Binds a list of Document objects to list rows. onCreateViewHolder inflates a row and builds its
 * binding from four child views, and onBindViewHolder fills in the name, a relative time label,
 * the page count and a thumbnail of the first page. Each holder installs one ItemClickListener
 * when it is created, and that listener passes the row's current position to onItemClick. The
 * items list is stored by reference, so code that changes it must call the matching notify method
 * to keep getItemCount and binding consistent.
 */
package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.Document;
import model.Page;

import docsbinding.RecyclerDocsItemBinding;

/**
 * Lists documents with title, relative time, page count and a thumbnail of the first page returned
 * by CollectionsKt.first.
 */
public final class DocumentAdapter extends RecyclerView.Adapter {
    /**
     * Public and not final. Replacing or mutating this list without notifying the adapter leaves
     * the RecyclerView out of step with getItemCount.
     */
    public ArrayList<Document> items;
    public final Function1<Integer, Unit> onItemClick;

    public DocumentAdapter(ArrayList<Document> items, Function1<? super Integer, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // This cast is unchecked and only narrows the wildcard type. The constructor does not
        // null-check the callback.
        this.onItemClick = (Function1<Integer, Unit>)onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DocumentViewHolder.
        DocumentViewHolder documentViewHolder = (DocumentViewHolder)holder;
        Intrinsics.checkNotNullParameter(documentViewHolder, "holder");
        Document item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");

        Intrinsics.checkNotNullParameter(item, "document");

        documentViewHolder.binding.name.setText(item.name);

        String timeText;
        TextView textView = documentViewHolder.binding.time;
        Date date = item.date;
        Calendar documentTime = Calendar.getInstance();
        documentTime.setTime(date);
        Calendar now = Calendar.getInstance();
        // Integer division truncates to whole seconds, so 59,999 ms gives 59 and the row reads
        // "few seconds ago". A date in the future gives a negative value and takes the same
        // branch.
        long elapsedSeconds = (now.getTimeInMillis() - documentTime.getTimeInMillis()) / 1000;
        if (elapsedSeconds < 60) {
            Context context = ScannerApplication.getInstance().getApplicationContext();
            timeText = context.getString(R.string.few_seconds_ago);
        } else {
            // Ages from 60 to 3599 seconds go to the minutes branch below. From 3600 seconds on,
            // the label is chosen by calendar day rather than by elapsed time.
            if (elapsedSeconds >= 3600) {
                // ERA, YEAR and DAY_OF_YEAR must all match for the same day.
                if (documentTime.get(Calendar.ERA) == now.get(Calendar.ERA) && documentTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) && documentTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    int hour = documentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = documentTime.get(Calendar.MINUTE);
                    Context context = ScannerApplication.getInstance().getApplicationContext();
                    // Hour (0–23) and minute are passed as format arguments to the "today" string
                    // resource.
                    timeText = context.getString(R.string.today, Integer.valueOf(hour), Integer.valueOf(minute));
                } else {
                    // The clone keeps now at the current time. add() rolls over the year, so
                    // a date on Dec 31 counts as yesterday on Jan 1.
                    Calendar yesterday = (Calendar) now.clone();
                    yesterday.add(Calendar.DAY_OF_YEAR, -1);
                    if (documentTime.get(Calendar.ERA) == yesterday.get(Calendar.ERA) && documentTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && documentTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                        int hour = documentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = documentTime.get(Calendar.MINUTE);
                        Context context = ScannerApplication.getInstance().getApplicationContext();
                        timeText = context.getString(R.string.yesterday, Integer.valueOf(hour), Integer.valueOf(minute));
                    } else {
                        // Older dates include the year only when it differs from the current year.
                        // For example, 2023-03-05 14:07 viewed in 2024 gives "Mar 05 2023, 14:07",
                        // but viewed in 2023 it gives "Mar 05, 14:07".
                        timeText = DateFormat.format(now.get(Calendar.YEAR) == documentTime.get(Calendar.YEAR) ? "MMM dd, HH:mm" : "MMM dd yyyy, HH:mm", documentTime).toString();
                    }
                }
            } else {
                Context context = ScannerApplication.getInstance().getApplicationContext();
                // Minutes are truncated, so 150 seconds shows as 2 minutes.
                timeText = context.getString(R.string.minutes_ago, Long.valueOf(elapsedSeconds / 60));
            }
        }

        textView.setText(timeText);

        documentViewHolder.binding.count.setText(String.valueOf(item.pages.size()));

        // The filtered image is preferred, and the original is used when there is none.
        Page page = CollectionsKt.first(item.pages);
        // The first() call above throws NoSuchElementException when pages is empty, so every
        // listed document needs at least one page.
        String imagePath = page.filteredPath;

        if (imagePath == null) {
            imagePath = page.originalPath;
        }

        // Both the disk cache and the memory cache are bypassed, so each bind decodes the file
        // again. This keeps a thumbnail current after an image is rewritten at the same path.
        Glide.with(documentViewHolder.binding.thumbnail.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(documentViewHolder.binding.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_docs_item, parent, false);
        // i tracks the ID being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.imageview_thumbnail;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.imageview_thumbnail);
        if (imageView != null) {
            i = R.id.textview_count;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.textview_count);
            if (textView != null) {
                i = R.id.textview_name;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.textview_name);
                if (textView2 != null) {
                    i = R.id.textview_time;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.textview_time);
                    if (textView3 != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        RecyclerDocsItemBinding binding = new RecyclerDocsItemBinding((ConstraintLayout)view, imageView, textView, textView2, textView3);
                        return new DocumentViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An inner (non-static) class, so it can hand the enclosing adapter to its click listener.
     */
    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerDocsItemBinding binding;

        public DocumentViewHolder(RecyclerDocsItemBinding binding) {
            super((ConstraintLayout)binding.root);
            // The listener is attached once per holder at creation, not on every bind. It reads
            // the position at click time.
            this.binding = binding;
            ((ConstraintLayout)binding.root).setOnClickListener(new ItemClickListener(DocumentAdapter.this, this));
        }
    }

}
