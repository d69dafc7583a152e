package app.wallet.databinding;

import com.welmebex.wepay.net.bean.ResponseBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The wallet server. Amounts are in fen; every call sends version and merchantId.
 */
public interface WalletApi {
    @FormUrlEncoded
    @POST("queryWalletInfo")
    Observable<ResponseBean.WalletInfo> queryWalletInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("queryBalance")
    Observable<ResponseBean.Balance> queryBalance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAccountInfo")
    Observable<ResponseBean.AccountInfo> getAccountInfo(@FieldMap Map<String, String> params);

    /** A pay order, or a refund when oriSerialNumber names the paid order. */
    @FormUrlEncoded
    @POST("preOrder")
    Observable<ResponseBean.PaymentData> preOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appPreOrder")
    Observable<ResponseBean.PaymentData> appPreOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("queryResult")
    Observable<ResponseBean.QueryResult> queryResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("createTransferOrder")
    Observable<ResponseBean.PaymentData> createTransferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("queryTransferResult")
    Observable<ResponseBean.TransferResult> queryTransferResult(@FieldMap Map<String, String> params);

    /** A token for the SDK's card list, safety check or red packet (businessType). */
    @FormUrlEncoded
    @POST("createPayment")
    Observable<ResponseBean.PaymentData> createPayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("validatePassword")
    Observable<ResponseBean.PaymentData> validatePassword(@FieldMap Map<String, String> params);
}
