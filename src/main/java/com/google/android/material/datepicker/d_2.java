package com.google.android.material.datepicker;

import android.view.View;

public final class d_2 {
    public final View a, b, c, d, e, f, g, h;

    public d_2(View a, View b, View c, View d, View e, View f, View g, View h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
