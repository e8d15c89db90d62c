package com.bumptech.glide;

import android.view.View;

public final class c_2 {

    public static View g(View view, int id) {
        return view.findViewById(id);
    }
}
