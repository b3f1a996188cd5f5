/*
 * Adapts a t1_2 instance to the j5_2 interface by passing each call on to it. The value methods a,
 * b, d, n, h and e call t1_2 directly and return its result. The void methods S, c, g and A each
 * wrap the t1_2 and their arguments in a task object and hand it to execute on its field a, while
 * j calls b in place. f and i instead give their task an o0_2 receiver and then return the String
 * read back from it with m0.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import k6.d1_2;
import k6.e1_2;
import k6.f1_2;
import k6.h1_2;
import k6.i1_2;
import k6.o0_2;
import k6.t1_2;

import p6.j5_2;

public final class AppMeasurementDelegate implements j5_2 {
    public final t1_2 measurement;

    public AppMeasurementDelegate(t1_2 measurement) {
        this.measurement = measurement;
    }

    @Override // p6.j5_2
    public final long a() {
        return this.measurement.d();
    }

    @Override // p6.j5_2
    public final int b(String str) {
        return this.measurement.c(str);
    }

    @Override // p6.j5_2
    public final List d(String str, String str2) {
        return this.measurement.i(str, str2);
    }

    @Override // p6.j5_2
    public final String n() {
        return this.measurement.h();
    }

    @Override // p6.j5_2
    public final String h() {
        return this.measurement.g();
    }

    @Override // p6.j5_2
    public final Map e(String str, String str2, boolean z) {
        return this.measurement.j(str, str2, z);
    }

    @Override // p6.j5_2
    public final void S(String str) {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        measurement.a.execute(new h1_2(measurement, str));
    }

    @Override // p6.j5_2
    public final void c(String str, String str2, Bundle bundle) {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        measurement.a.execute(new e1_2(measurement, str, str2, bundle));
    }

    @Override // p6.j5_2
    public final void g(Bundle bundle) {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        measurement.a.execute(new d1_2(measurement, bundle));
    }

    @Override // p6.j5_2
    public final void A(String str) {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        measurement.a.execute(new i1_2(measurement, str));
    }

    @Override // p6.j5_2
    public final void j(String str, String str2, Bundle bundle) {
        // Unlike c, which sends the same three values through execute, this calls b directly, with
        // the fixed flags true and true and a null last argument.
        this.measurement.b(str, str2, bundle, true, true, null);
    }

    @Override // p6.j5_2
    public final String f() {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        o0_2 receiver = new o0_2();

        // The order matters: the task gets the receiver first, then m0 is called on that same
        // receiver with 50. i does the same with 500.
        measurement.a.execute(new f1_2(measurement, receiver));
        return receiver.m0(50L);
    }

    @Override // p6.j5_2
    public final String i() {
        t1_2 measurement = this.measurement;

        Objects.requireNonNull(measurement);
        o0_2 receiver = new o0_2();

        measurement.a.execute(new i1_2(measurement, receiver));
        return receiver.m0(500L);
    }
}
