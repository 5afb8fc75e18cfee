package h.v.a;

import c.b.c.e_2;
import c.b.c.t;

import h.f_2;
import h.s;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 extends f_2.a_2 {

    public static a_2 a() {
        return a(new e_2());
    }

    public static a_2 a(e_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new a_2(gson);
    }

    private final e_2 a;

    private a_2(e_2 gson) {
        this.a = gson;
    }

    @Override
    public f_2<ResponseBody, ?> a(Type type, Annotation[] annotations, s retrofit) {
        t<?> adapter = a.a(c.b.c.x.a_2.a(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public f_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, s retrofit) {
        t<?> adapter = a.a(c.b.c.x.a_2.a(type));
        return new b_2<>(a, adapter);
    }
}
