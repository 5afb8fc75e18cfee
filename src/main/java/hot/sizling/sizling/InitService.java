package hot.sizling.sizling;

import h.w.l;

public interface InitService {
  @h.w.d_2
  @l("/init.php")
  h.b_2<Data> fetchInit(@h.w.b_2("fbDeep") String fbDeep, @h.w.b_2("country") String country, @h.w.b_2("adId") String adId, @h.w.b_2("manufacturer") String manufacturer);
}
