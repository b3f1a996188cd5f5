package app.protobuf;

/** An enum written by its protobuf number: firebase-encoders-proto's ProtoEnum. */
public interface ProtoEnum extends com.google.firebase.encoders.proto.ProtoEnum {
}
