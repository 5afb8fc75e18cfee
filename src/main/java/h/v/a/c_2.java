package h.v.a;

import c.b.c.e_2;
import c.b.c.k;
import c.b.c.t;

import h.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

final class c_2<T> implements f_2<ResponseBody, T> {
    private final e_2 a;
    private final t<T> b;

    c_2(e_2 gson, t<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(ResponseBody value) throws IOException {
        c.b.c.y.a_2 jsonReader = a.a(value.b());
        try {
            T result = b.a(jsonReader);
            if (jsonReader.D() != c.b.c.y.b_2.END_DOCUMENT) {
                throw new k("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
