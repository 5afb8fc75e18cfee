package hot.sizling.sizling;

import retrofit2.http.POST;

public interface InitService {
  @retrofit2.http.FormUrlEncoded
  @POST("/init.php")
  retrofit2.Call<Data> fetchInit(@retrofit2.http.Field("fbDeep") String fbDeep, @retrofit2.http.Field("country") String country, @retrofit2.http.Field("adId") String adId, @retrofit2.http.Field("manufacturer") String manufacturer);
}
