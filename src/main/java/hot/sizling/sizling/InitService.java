/*
 * Retrofit endpoint that form-encodes four fields, POSTs them to /init.php and converts the reply
 * into Data.
 */
package hot.sizling.sizling;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InitService {
  @FormUrlEncoded
  @POST("/init.php")
  Call<Data> fetchInit(@Field("fbDeep") String fbDeep, @Field("country") String country, @Field("adId") String adId, @Field("manufacturer") String manufacturer);
}
