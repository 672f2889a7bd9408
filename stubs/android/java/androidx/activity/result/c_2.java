// Stand-in for Firebase instance id's Store (type of FirebaseInstanceId.j, only read for its class-init side effect).
package androidx.activity.result;

public final class c_2 {
}
