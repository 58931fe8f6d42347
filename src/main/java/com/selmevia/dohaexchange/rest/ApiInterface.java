/*
 * Retrofit builds each call from these annotations. Paths have no leading slash, so they resolve
 * under the path of the client's base URL rather than replacing it. Each call is sent only when
 * the caller enqueues or executes the Call it returns.
 */
package com.selmevia.dohaexchange.rest;

import com.selmevia.dohaexchange.model.AboutUs.AboutData;
import com.selmevia.dohaexchange.model.AboutUs.AboutResult;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryData;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryList;
import com.selmevia.dohaexchange.model.ForgetPassword.ForgetPasswordData;
import com.selmevia.dohaexchange.model.ForgetPassword.ForgetPasswordResult;
import com.selmevia.dohaexchange.model.KycMessage.KycMessageList;
import com.selmevia.dohaexchange.model.Login.LoginResultList;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeData;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeResultList;
import com.selmevia.dohaexchange.model.RegisterMobile.RegMobileResult;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileData;
import com.selmevia.dohaexchange.model.WelcomeMessageResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The server's calls. Every reply but uploadMedia's carries its outcome in the StatusCode field
 * of the body; uploadMedia answers with the HTTP status alone.
 */
public interface ApiInterface {

    /**
     * The registration, OTP, credential, login and unregister calls all send RegisterMobileData,
     * so each fills only the fields its step needs.
     */
    @POST("api/RegisterMobile")
    Call<RegMobileResult> registerMobile(@Body RegisterMobileData data);

    @POST("api/VerifyOTP")
    Call<RegMobileResult> verifyOTP(@Body RegisterMobileData data);

    @POST("api/SetCredentials")
    Call<RegMobileResult> setCredentials(@Body RegisterMobileData data);

    /**
     * The only call on the RegisterMobileData body whose reply is a LoginResultList and not a
     * RegMobileResult.
     */
    @POST("api/MPinLogin")
    Call<LoginResultList> loginWithMPin(@Body RegisterMobileData data);

    @POST("api/UnRegMobile")
    Call<RegMobileResult> unRegMobile(@Body RegisterMobileData data);

    @POST("api/AboutUs")
    Call<AboutResult> getAboutUs(@Body AboutData data);

    @POST("api/ForgetPassword")
    Call<ForgetPasswordResult> forgetPassword(@Body ForgetPasswordData data);

    @POST("api/SetPassword")
    Call<ForgetPasswordResult> setPassword(@Body ForgetPasswordData data);

    /**
     * The welcome message and the beneficiary list share the same body, the session id and the
     * customer code.
     */
    @POST("api/WelcomeMessage")
    Call<WelcomeMessageResponse> getWelcomeMessage(@Body BeneficiaryData data);

    @POST("api/GetBeneficiary")
    Call<BeneficiaryList> GetBeneficiary(@Body BeneficiaryData data);

    /**
     * The body nests the rate request under "data" next to the session id. The reply's Response is
     * a single object, not a list.
     */
    @POST("api/GetRateCharge")
    Call<RateChargeResultList> GetRateCharge(@Body RateChargeData data);

    /**
     * The file goes in its own part; DocType, CustomerCode and IDNO come in the part map.
     */
    @Multipart
    @POST("api/UploadMedia")
    Call<ResponseBody> uploadMedia(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> partMap);

    /**
     * The only GET, and the only call that takes no argument and sends no body.
     */
    @GET("api/KYCAlertMessage")
    Call<KycMessageList> getKYCAlertMessage();
}
