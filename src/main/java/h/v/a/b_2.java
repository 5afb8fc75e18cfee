package h.v.a;

import c.b.c.e_2;
import c.b.c.t;

import h.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class b_2<T> implements f_2<T, RequestBody> {
    private static final MediaType c = MediaType.a("application/json; charset=UTF-8");
    private static final Charset d = Charset.forName("UTF-8");

    private final e_2 a;
    private final t<T> b;

    b_2(e_2 gson, t<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public RequestBody a(T value) throws IOException {
        g.c_2 buffer = new g.c_2();
        Writer writer = new OutputStreamWriter(buffer.e(), d);
        c.b.c.y.c_2 jsonWriter = a.a(writer);
        b.a(jsonWriter, value);
        jsonWriter.close();
        return RequestBody.create(c, buffer.f());
    }
}
