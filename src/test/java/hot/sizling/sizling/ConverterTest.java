/*
 * Checks the Gson converter factory through Retrofit's own converter lookup, with no network
 * involved. A response body is decoded into Data, a Data is encoded as compact JSON, and trailing
 * content after one document is refused.
 */
package hot.sizling.sizling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConverterTest {
  /**
   * Shared empty annotation array; the factory ignores annotations, so none are needed.
   */
  private static final Annotation[] NONE = new Annotation[0];

  private static ResponseBody json(String text) {
    return ResponseBody.create(MediaType.get("application/json"), text);
  }

  @Test
  public void readsAnswersAndWritesRequestBodiesAsJson() throws Exception {
    Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(GsonConverterFactory.create()).build();
    Converter<ResponseBody, Data> reader = retrofit.responseBodyConverter(Data.class, NONE);
    assertEquals("https://landing.test/summer", reader.convert(json("{\"url\": \"https://landing.test/summer\"}")).getUrl());
    Converter<Data, RequestBody> writer = retrofit.requestBodyConverter(Data.class, NONE, NONE);
    Buffer sent = new Buffer();
    writer.convert(new Data("https://landing.test/spring")).writeTo(sent);
    // Gson writes without spaces by default, so the sent body has none even though the input that
    // was read did.
    assertEquals("{\"url\":\"https://landing.test/spring\"}", sent.readUtf8());
  }

  @Test
  public void rejectsASecondDocumentAfterTheFirst() {
    // A lenient Gson lets the reader take the second object as a further token, so the error comes
    // from the converter's own end-of-document check, whose message is asserted below.
    Converter.Factory factory = GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(factory).build();
    Converter<ResponseBody, Data> reader = retrofit.responseBodyConverter(Data.class, NONE);
    JsonIOException e = assertThrows(JsonIOException.class, () -> reader.convert(json("{\"url\": \"a\"} {\"url\": \"b\"}")));
    assertEquals("JSON document was not fully consumed.", e.getMessage());
  }
}
