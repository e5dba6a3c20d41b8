/*
 * Declares the client side of a remote HTTP API as a Retrofit service interface, where each method
 * maps one relative path to a typed Call whose response body is bound to a model class. Most
 * methods are form-encoded POSTs, and their @Field keys, not the Java parameter names, define what
 * goes on the wire. A few are parameterless GETs, and several are multipart uploads. Invoking a
 * method sends nothing: the returned Call must be executed or enqueued, and its path resolves
 * against the base URL the Retrofit instance was built with. Multi-step flows show up as methods
 * that share a path and differ only in an otp field, or in form versus multipart encoding.
 */
package com.zallaza.API;

import com.zallaza.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import com.zallaza.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import com.zallaza.Model.AEPS_Model.MiniStatement.AepsMSData;
import com.zallaza.Model.AEPS_Model.Receipt.ReceiptData;
import com.zallaza.Model.APIResponseData;
import com.zallaza.Model.AadharPay_Model.AdharPayData;
import com.zallaza.Model.AadharPay_Model.Recepit.AadharPayReciptData;
import com.zallaza.Model.AccountOpening_Model.AccountOpeningData;
import com.zallaza.Model.BBPS_Model.BBPSFieldsData;
import com.zallaza.Model.BBPS_Model.BBPSInfoData;
import com.zallaza.Model.BBPS_Model.BBPSOperatorData;
import com.zallaza.Model.BBPS_Model.BBPSPayData;
import com.zallaza.Model.BBPS_Model.Receipt.BBPSReciptData;
import com.zallaza.Model.Bank_Model.BankData;
import com.zallaza.Model.Bank_Model.CompanyData;
import com.zallaza.Model.Bank_Model.DMTBankData;
import com.zallaza.Model.Bank_Model.DMTStateData;
import com.zallaza.Model.Bank_Model.PayoutBankData;
import com.zallaza.Model.BannerNews_Model.HomeData;
import com.zallaza.Model.Bus_Model.BusURLData;
import com.zallaza.Model.Bus_Model.Reciept.BusRecieptData;
import com.zallaza.Model.CMS_Model.CMSData;
import com.zallaza.Model.CMS_Model.Reciept.CMSRecieptData;
import com.zallaza.Model.CreditCard_Model.CreditCardData;
import com.zallaza.Model.CreditCard_Model.CreditTransactionData;
import com.zallaza.Model.CreditCard_Model.Reciept.CreditReceiptData;
import com.zallaza.Model.DMT_Model.BeneficiartyDeleteData;
import com.zallaza.Model.DMT_Model.BeneficiaryData;
import com.zallaza.Model.DMT_Model.BeneficiaryDetailsData;
import com.zallaza.Model.DMT_Model.PennyDropData;
import com.zallaza.Model.DMT_Model.Reciept.DMTReciptData;
import com.zallaza.Model.DMT_Model.RemitterData;
import com.zallaza.Model.DMT_Model.TransferData;
import com.zallaza.Model.DTH_Model.DTHInfoData;
import com.zallaza.Model.DTH_Model.DTHOperatorData;
import com.zallaza.Model.DTH_Model.DTHRechargeData;
import com.zallaza.Model.DTH_Model.Reciept.DTHReciptData;
import com.zallaza.Model.Fasttag_Model.FastTagData;
import com.zallaza.Model.Fasttag_Model.FastTagInfoData;
import com.zallaza.Model.Fasttag_Model.FastTagPayData;
import com.zallaza.Model.FundRequest_Model.FundRequestData;
import com.zallaza.Model.KYC_Model.CheckKYCData;
import com.zallaza.Model.KYC_Model.UploadKYCData;
import com.zallaza.Model.LIC_Model.LICInfoData;
import com.zallaza.Model.LIC_Model.LICPayData;
import com.zallaza.Model.LIC_Model.Receipt.LICReciptData;
import com.zallaza.Model.Login_Model.ForgetPass_validate_Data;
import com.zallaza.Model.Login_Model.RequestOTP_Data;
import com.zallaza.Model.Login_Model.ValidateOTP_Data;
import com.zallaza.Model.MicroATM_Model.ATMData;
import com.zallaza.Model.MicroATM_Model.Recipt.ATMReceptData;
import com.zallaza.Model.Operator_Model.CircleOperatorData;
import com.zallaza.Model.Passbook_Model.PassbookData;
import com.zallaza.Model.Passbook_Model.PassbookServiceData;
import com.zallaza.Model.Payout_Model.AddAccountData;
import com.zallaza.Model.Payout_Model.AddAccountOTPData;
import com.zallaza.Model.Payout_Model.BankAccountData;
import com.zallaza.Model.Payout_Model.PayoutTransferData;
import com.zallaza.Model.Payout_Model.Receipt.PayoutReceiptData;
import com.zallaza.Model.Payout_Model.UploadDocumentData;
import com.zallaza.Model.Profile_Model.ProfileData;
import com.zallaza.Model.Profile_Model.ProfileUpdate;
import com.zallaza.Model.Profile_Model.ValidateOnboardingData;
import com.zallaza.Model.Recharge_Model.CircleData;
import com.zallaza.Model.Recharge_Model.OperatorData;
import com.zallaza.Model.Recharge_Model.RechargeData;
import com.zallaza.Model.Recharge_Model.Recipt_Model.RechargeReciptData;
import com.zallaza.Model.Report_Model.AEPS.AepsReportData;
import com.zallaza.Model.Report_Model.AadharPay.AadharPayReportData;
import com.zallaza.Model.Report_Model.AccountReport.AccountOpeningReportData;
import com.zallaza.Model.Report_Model.BBPS.BBPSReportData;
import com.zallaza.Model.Report_Model.Bus.BusReportData;
import com.zallaza.Model.Report_Model.CMS.CMSReportData;
import com.zallaza.Model.Report_Model.CreditCard.CreditReportData;
import com.zallaza.Model.Report_Model.DMT.DMTReportData;
import com.zallaza.Model.Report_Model.DTH.DTHReportData;
import com.zallaza.Model.Report_Model.FundRequest.FundReportData;
import com.zallaza.Model.Report_Model.LIC.LICReportData;
import com.zallaza.Model.Report_Model.MicroATM.ATMReportData;
import com.zallaza.Model.Report_Model.Payout.PayoutReportData;
import com.zallaza.Model.Report_Model.Recharge.RechargeReportData;
import com.zallaza.Model.Report_Model.Wallet.WalletReportData;
import com.zallaza.Model.Setting_Model.SettingData;
import com.zallaza.Model.TwoFact_Model.TwoFactData;
import com.zallaza.Model.User_Model.UpdatePassword;
import com.zallaza.Model.User_Model.UserData;
import com.zallaza.Model.Wallet_Model.WalletTransferData;
import com.zallaza.Model.Wallet_Model.WalletUserData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {


    /**
     * First login step, sending username and password as form fields. The RequestOTP_Data result
     * type is also used by the forgot-password and change-password OTP requests, so changing that
     * model affects all three.
     */
    @FormUrlEncoded
    @POST("login/request-otp")
    Call<RequestOTP_Data> getRequestOTP(@Field("username") String username,
                                        @Field("password") String password);

    /**
     * Plain GET with no arguments, so nothing passed here says whose KYC status is returned.
     */
    @GET("user/kyc-status")
    Call<CheckKYCData> getCheckKYC();

    /**
     * The Java parameter is named mobile, but its value goes out under the username key, and the
     * password is sent again next to the otp. Latitude and longitude are Strings, so their decimal
     * formatting is exactly what the caller produces.
     */
    @FormUrlEncoded
    @POST("login/validate-otp")
    Call<ValidateOTP_Data> getValidateOTP(@Field("username") String mobile,
                                          @Field("password") String password,
                                          @Field("otp") String otp,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude);

    /**
     * Parameterless GET whose body is bound to UserData, a model no other method here uses.
     */
    @GET("user/current-balance")
    Call<UserData> getMyBalance();

    /**
     * Banner and news content is fetched as a single HomeData body with no paging or filter
     * arguments.
     */
    @GET("banners")
    Call<HomeData> getHomeBanner_News();

    /**
     * Returns SettingData from a parameterless GET; nothing in the request varies between calls.
     */
    @GET("settings")
    Call<SettingData> getHomeSetting();

    /**
     * Retrofit sends the path verbatim, so the spelling brwose-plans must stay as written. The
     * result type is String rather than a model, so no structured model is bound and the caller
     * interprets the body itself.
     */
    @FormUrlEncoded
    @POST("recharge/brwose-plans")
    Call<String> getbrwose_plan(@Field("operator") String operator,
                                @Field("circle") String circle);

    /**
     * The DMT state and bank lists are separate from the payout and AEPS bank lists further down,
     * and each binds its own model, so the lists are not interchangeable.
     */
    @GET("dmt/state-list")
    Call<DMTStateData> getDMTStateList();

    @GET("dmt/bank-list")
    Call<DMTBankData> getDMTBankList();

    /**
     * Looks up a remitter by mobile, the same mobile key that every later DMT beneficiary and
     * transaction call in this interface sends.
     */
    @FormUrlEncoded
    @POST("dmt/query-remitter")
    Call<RemitterData> getRequestRemitter(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("dmt/register-remitter")
    Call<APIResponseData> getRemitterRegister(@Field("mobile") String mobile,
                                              @Field("firstname") String firstname,
                                              @Field("lastname") String lastname,
                                              @Field("address") String address,
                                              @Field("pincode") String pincode,
                                              @Field("dob") String dob,
                                              @Field("stateresp") String stateresp,
                                              @Field("otp") String otp,
                                              @Field("gst_state") String gstState);

    /**
     * The beneficiary is addressed by mobile plus bene_id, and the transaction password travels as
     * an ordinary form field in the same body.
     */
    @FormUrlEncoded
    @POST("dmt/delete-beneficiary")
    Call<BeneficiartyDeleteData> getDeleteBeneficiary(@Field("mobile") String mobile,
                                                      @Field("bene_id") String bene_id,
                                                      @Field("transaction_password") String transaction_password);

    /**
     * Binds the same BeneficiaryData model as register-beneficiary, so one class has to fit both
     * responses.
     */
    @FormUrlEncoded
    @POST("dmt/fetch-beneficiary")
    Call<BeneficiaryData> getFetchBeneficiary(@Field("mobile") String mobile);

    /**
     * Delete-bank and validate-account take identical fields and bind AddAccountData, which
     * add-bank with an otp also returns. A change to that model therefore touches three payout
     * calls.
     */
    @FormUrlEncoded
    @POST("payout/delete-bank")
    Call<AddAccountData> getDeleteAccount(@Field("bene_id") String bene_id,
                                          @Field("transaction_password") String transaction_password);

    @FormUrlEncoded
    @POST("payout/validate-account")
    Call<AddAccountData> getValidateAccount(@Field("bene_id") String bene_id,
                                            @Field("transaction_password") String transaction_password);

    /**
     * Needs only mobile and bene_id, unlike the register and transaction calls, which also send
     * address and related data.
     */
    @FormUrlEncoded
    @POST("dmt/fetch-beneficiary-details")
    Call<BeneficiaryDetailsData> getBeneficiaryDetails(@Field("mobile") String mobile,
                                                       @Field("bene_id") String bene_id);

    /**
     * Sends dob, address, pincode and gst_state. The penny-drop call below sends the same four
     * values under prefixed keys, and the DMT transaction call sends them under the same keys.
     */
    @FormUrlEncoded
    @POST("dmt/register-beneficiary")
    Call<BeneficiaryData> getRegisterBeneficiary(@Field("mobile") String mobile,
                                                 @Field("benename") String benename,
                                                 @Field("bankid") String bankid,
                                                 @Field("accno") String accno,
                                                 @Field("ifsc_code") String ifsc_code,
                                                 @Field("dob") String dob,
                                                 @Field("address") String address,
                                                 @Field("pincode") String pincode,
                                                 @Field("gst_state") String gstState);


    /**
     * Carries the beneficiary and remitter data seen in registration and transfer, but every key
     * has a penny_ prefix. Dropping the prefix would change what the server receives, even though
     * the Java parameter names match the other calls.
     */
    @FormUrlEncoded
    @POST("dmt/penny-drop")
    Call<PennyDropData> getVerifyBeneficiary(@Field("penny_mobile") String mobile,
                                             @Field("penny_bene_id") String bene_id,
                                             @Field("penny_bene_name") String bene_name,
                                             @Field("penny_account") String account,
                                             @Field("penny_ifsc") String ifsc_code,
                                             @Field("penny_bankid") String bankid,
                                             @Field("penny_transaction_password") String transaction_password,
                                             @Field("penny_dob") String dob,
                                             @Field("penny_address") String address,
                                             @Field("penny_pincode") String pincode,
                                             @Field("penny_gst_state") String gstState);

    /**
     * Money transfer with thirteen form fields. The amount is a String, so Retrofit sends the
     * caller's text exactly, such as 1500 or 1500.00, with no numeric check or rounding.
     */
    @FormUrlEncoded
    @POST("dmt/transaction")
    Call<TransferData> getDMTTransfer(@Field("mobile") String mobile,
                                      @Field("bene_id") String bene_id,
                                      @Field("bene_name") String bene_name,
                                      @Field("amount") String amount,
                                      @Field("dob") String dob,
                                      @Field("address") String address,
                                      @Field("pincode") String pincode,
                                      @Field("gst_state") String gstState,
                                      @Field("txntype") String txntype,
                                      @Field("bank_id") String bank_id,
                                      @Field("account") String account,
                                      @Field("ifsc") String ifsc,
                                      @Field("transaction_password") String transaction_password);

    /**
     * Each receipt method posts one id field to a service-specific receipt path and binds its own
     * receipt model. The path chooses the service, and the id is sent unchanged.
     */
    @FormUrlEncoded
    @POST("recharge/receipt")
    Call<RechargeReciptData> getRechargeRecipt(@Field("id") String id);

    @FormUrlEncoded
    @POST("aadhar_pay/receipt")
    Call<AadharPayReciptData> getAadharPayRecipt(@Field("id") String id);

    /**
     * The fino paths are bound to CMS models: here for the receipt, and below for the view-all
     * report and the generate-url call.
     */
    @FormUrlEncoded
    @POST("fino/receipt")
    Call<CMSRecieptData> getCMSReciept(@Field("id") String id);

    @FormUrlEncoded
    @POST("bus/receipt")
    Call<BusRecieptData> getBusReciept(@Field("id") String id);

    @FormUrlEncoded
    @POST("dmt/receipt")
    Call<DMTReciptData> getDMTReceipt(@Field("id") String id);

    /**
     * Both aeps/receipt and aeps/ms/receipt bind ReceiptData, so one model class has to match both
     * response bodies.
     */
    @FormUrlEncoded
    @POST("aeps/receipt")
    Call<ReceiptData> getRecieptCWBE(@Field("id") String id);

    @FormUrlEncoded
    @POST("aeps/ms/receipt")
    Call<ReceiptData> getRecieptMS(@Field("id") String id);

    @FormUrlEncoded
    @POST("payout/receipt")
    Call<PayoutReceiptData> getPayoutReceipt(@Field("id") String id);

    @FormUrlEncoded
    @POST("bbps/receipt")
    Call<BBPSReciptData> getBBPSRecipt(@Field("id") String id);

    @FormUrlEncoded
    @POST("dth/receipt")
    Call<DTHReciptData> getDTHRecipt(@Field("id") String id);

    @FormUrlEncoded
    @POST("lic/receipt")
    Call<LICReciptData> getLICRecipt(@Field("id") String id);

    /**
     * Device manufacturer id, amount and ipaddress are all plain Strings. Retrofit only
     * form-encodes them and does no parsing or validation of the address or number.
     */
    @FormUrlEncoded
    @POST("microatm/initiate")
    Call<ATMData> getMicroInitiate(@Field("mobile") String mobile,
                                   @Field("type") String type,
                                   @Field("deviceManufacturerId") String deviceManufacturerId,
                                   @Field("amount") String amount,
                                   @Field("ipaddress") String ipaddress,
                                   @Field("latitude") String latitude,
                                   @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("microatm/receipt")
    Call<ATMReceptData> getMicroRecept(@Field("id") String id);

    /**
     * Paged list where page_no is a primitive int. It is always sent as decimal text, for example
     * 1, and unlike a null String field it can never be omitted.
     */
    @FormUrlEncoded
    @POST("credit-card/view-all")
    Call<CreditReportData> getCreditList(@Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("credit-card/receipt")
    Call<CreditReceiptData> getCreditReceipt(@Field("id") String id);

    /**
     * The full card_number goes out as a plain form field. Retrofit percent-encodes it for the
     * body but does not mask or shorten it.
     */
    @FormUrlEncoded
    @POST("credit-card/generate-otp")
    Call<CreditCardData> getSendOTP(@Field("name") String name,
                                    @Field("mobile") String mobile,
                                    @Field("card_number") String card_number,
                                    @Field("remarks") String remarks,
                                    @Field("network") String network,
                                    @Field("amount") String amount);

    /**
     * Repeats the six fields of generate-otp and adds ref_id, otp and transaction_password, so the
     * two requests differ only in those three keys.
     */
    @FormUrlEncoded
    @POST("credit-card/pay-bill")
    Call<CreditTransactionData> getCreditBill(@Field("name") String name,
                                              @Field("mobile") String mobile,
                                              @Field("card_number") String card_number,
                                              @Field("remarks") String remarks,
                                              @Field("network") String network,
                                              @Field("amount") String amount,
                                              @Field("ref_id") String ref_id,
                                              @Field("otp") String otp,
                                              @Field("transaction_password") String transaction_password);


    /**
     * Wallet transfer is keyed by user_id, the same form key search-user takes below. The remark
     * is optional in effect, because a null value is simply left out.
     */
    @FormUrlEncoded
    @POST("fund-transfer/transfer")
    Call<WalletTransferData> getWalletTransfer(@Field("user_id") String user_id,
                                               @Field("amount") String amount,
                                               @Field("transaction_password") String transaction_password,
                                               @Field("remark") String remark);
    /**
     * The wallet report takes only page_no, with no date or status filter, unlike most view-all
     * reports.
     */
    @FormUrlEncoded
    @POST("fund-transfer/all-transfers")
    Call<WalletReportData> getWalletReport(@Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("fund-transfer/search-user")
    Call<WalletUserData> getUser(@Field("user_id") String user_id);



    /**
     * The report calls from here on share one shape: fromDate, toDate and status as Strings, plus
     * an int page_no. A null filter String is dropped from the body while page_no is always
     * present, and the date format is whatever text the caller supplies.
     */
    @FormUrlEncoded
    @POST("aeps/view-all")
    Call<AepsReportData> getAEPSReport(@Field("fromDate") String fromDate,
                                       @Field("toDate") String toDate,
                                       @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("dmt/view-all")
    Call<DMTReportData> getDMTReport(@Field("fromDate") String fromDate,
                                     @Field("toDate") String toDate,
                                     @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("microatm/view-all")
    Call<ATMReportData> getMicroATMReport(@Field("fromDate") String fromDate,
                                          @Field("toDate") String toDate,
                                          @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("aadhar_pay/view-all")
    Call<AadharPayReportData> getAadharPayReport(@Field("fromDate") String fromDate,
                                                 @Field("toDate") String toDate,
                                                 @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("fino/view-all")
    Call<CMSReportData> getCMSReport(@Field("fromDate") String fromDate,
                                     @Field("toDate") String toDate,
                                     @Field("status") String status, @Field("page_no") int page_no);

    /**
     * Posts a single type field. The matching axis-account report below takes only page_no, with
     * no date or status filter.
     */
    @FormUrlEncoded
    @POST("axis-account/generate-url")
    Call<AccountOpeningData> getAccountOpening(@Field("type") String type);

    @FormUrlEncoded
    @POST("axis-account/view-all")
    Call<AccountOpeningReportData> getAccountOpeningReport(@Field("page_no") int page_no);

    /**
     * Uses the shared date and status report shape. The fund requests themselves are submitted by
     * the two submit-request methods near the end.
     */
    @FormUrlEncoded
    @POST("fund-request/all-requests")
    Call<FundReportData> getFundReport(@Field("fromDate") String fromDate,
                                       @Field("toDate") String toDate,
                                       @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("recharge/view-all")
    Call<RechargeReportData> getRechargeReport(@Field("fromDate") String fromDate,
                                               @Field("toDate") String toDate,
                                               @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("lic/view-all")
    Call<LICReportData> getLICReport(@Field("fromDate") String fromDate,
                                     @Field("toDate") String toDate,
                                     @Field("status") String status, @Field("page_no") int page_no);

    /**
     * The payout report lives at all-bank-payouts rather than view-all, so it breaks the naming
     * pattern of the neighbouring report paths.
     */
    @FormUrlEncoded
    @POST("payout/all-bank-payouts")
    Call<PayoutReportData> getPayoutReport(@Field("fromDate") String fromDate,
                                           @Field("toDate") String toDate,
                                           @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("dth/view-all")
    Call<DTHReportData> getDTHReport(@Field("fromDate") String fromDate,
                                     @Field("toDate") String toDate,
                                     @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("bbps/view-all")
    Call<BBPSReportData> getBBPSReport(@Field("fromDate") String fromDate,
                                       @Field("toDate") String toDate,
                                       @Field("status") String status, @Field("page_no") int page_no);

    /**
     * The FASTag report is parsed into BBPSReportData, the model the BBPS report above uses, so
     * responses from both paths are deserialized into the same class.
     */
    @FormUrlEncoded
    @POST("fastag/view-all")
    Call<BBPSReportData> getFASTTagReport(@Field("fromDate") String fromDate,
                                          @Field("toDate") String toDate,
                                          @Field("status") String status, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("bus/view-all")
    Call<BusReportData> getBusReport(@Field("fromDate") String fromDate,
                                     @Field("toDate") String toDate,
                                     @Field("status") String status, @Field("page_no") int page_no);

    /**
     * Operators and circles come from two separate GETs. Do-recharge then receives operator_id and
     * circle as plain Strings, and this interface does nothing to check them against these lists.
     */
    @GET("recharge/operator-list")
    Call<OperatorData> getRechargeOperator();

    @GET("recharge/circle-list")
    Call<CircleData> getRechargeCircle();

    /**
     * The subscriber number is sent under mobile_no here, while hlrcheck sends a number under the
     * key mobile.
     */
    @FormUrlEncoded
    @POST("recharge/do-recharge")
    Call<RechargeData> getDoRecharge(@Field("operator_id") String operator_id,
                                     @Field("mobile_no") String mobile_no,
                                     @Field("amount") String amount,
                                     @Field("circle") String circle);

    /**
     * Sends only the username and binds the same RequestOTP_Data as the login OTP request.
     */
    @FormUrlEncoded
    @POST("forgot-password/request-otp")
    Call<RequestOTP_Data> getForgotOTP(@Field("username") String mobile);

    /**
     * Otp, password and confirm_password go out in one request. The declaration does nothing to
     * compare the two password values.
     */
    @FormUrlEncoded
    @POST("forgot-password/validate-otp")
    Call<ForgetPass_validate_Data> getForgotChange(@Field("username") String mobile,
                                                   @Field("otp") String otp,
                                                   @Field("password") String password,
                                                   @Field("confirm_password") String confirm_password);

    /**
     * Parameterless GET for DTH operators, bound to DTHOperatorData rather than the recharge
     * OperatorData model.
     */
    @GET("dth/operator-list")
    Call<DTHOperatorData> getDTHOperator();

    /**
     * The DTH info call names the operator field operator, while DTH recharge below names it
     * operator_id. Both use dth_no as the subscriber key.
     */
    @FormUrlEncoded
    @POST("dth/dth-info")
    Call<DTHInfoData> getDTHInfo(@Field("dth_no") String dth_no,
                                 @Field("operator") String operator);

    @FormUrlEncoded
    @POST("dth/do-recharge")
    Call<DTHRechargeData> getDTHRecharge(@Field("operator_id") String operator_id,
                                         @Field("dth_no") String dth_no,
                                         @Field("amount") String amount);

    /**
     * Sends ca_number, email and mode. LIC pay-bill repeats these three and adds payment and bill
     * fields.
     */
    @FormUrlEncoded
    @POST("lic/check-bill")
    Call<LICInfoData> getLICInfo(@Field("ca_number") String ca_number,
                                 @Field("email") String email,
                                 @Field("mode") String mode);

    /**
     * Seventeen fields whose keys mix camelCase and lowercase, such as billAmount next to
     * billnetamount, so each key must be copied exactly. acceptPayment and acceptPartPay are
     * primitive booleans and are always sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("lic/pay-bill")
    Call<LICPayData> getLICPay(@Field("ca_number") String ca_number,
                               @Field("email") String email,
                               @Field("mode") String mode,
                               @Field("amount") String amount,
                               @Field("latitude") String latitude,
                               @Field("longitude") String longitude,
                               @Field("billNumber") String billNumber,
                               @Field("billAmount") String billAmount,
                               @Field("billnetamount") String billnetamount,
                               @Field("billdate") String billdate,

                               @Field("acceptPayment") boolean acceptPayment,
                               @Field("acceptPartPay") boolean acceptPartPay,
                               @Field("cellNumber") String cellNumber,
                               @Field("dueFrom") String dueFrom,
                               @Field("dueTo") String dueTo,
                               @Field("validationId") String validationId,
                               @Field("billId") String billId);

    /**
     * The redirect_url is a form field value, so Retrofit percent-encodes reserved characters such
     * as slashes and colons before sending it.
     */
    @FormUrlEncoded
    @POST("fino/generate-url")
    Call<CMSData> getCMS(@Field("redirect_url") String redirect_url);

    /**
     * The pid value is sent as one form String and URL-encoded like any other field. A large pid
     * therefore enlarges the request body directly.
     */
    @FormUrlEncoded
    @POST("aadhar_pay/transaction")
    Call<AdharPayData> getAadharPayTransaction(@Field("mobile") String mobile,
                                               @Field("aadhar") String aadhar,
                                               @Field("bank") String bank,
                                               @Field("type") String type,
                                               @Field("device") String device,
                                               @Field("pid") String pid,
                                               @Field("ipaddress") String ipaddress,
                                               @Field("latitude") String latitude,
                                               @Field("longitude") String longitude,
                                               @Field("amount") String amount);

    /**
     * Registration and authentication post the same device, pid, latitude and longitude fields to
     * two different 2fa paths, and both bind TwoFactData.
     */
    @FormUrlEncoded
    @POST("aeps/2fa/registration")
    Call<TwoFactData> getFactRegister(@Field("device") String device,
                                      @Field("pid") String pid,
                                      @Field("latitude") String latitude,
                                      @Field("longitude") String longitude
    );

    @FormUrlEncoded
    @POST("aeps/2fa/authenticate")
    Call<TwoFactData> getFactAuth(@Field("device") String device,
                                  @Field("pid") String pid,
                                  @Field("latitude") String latitude,
                                  @Field("longitude") String longitude
    );

    /**
     * Unlike the report calls, this filters by service_id and type rather than status. A null
     * filter is omitted, but the int page_no never is.
     */
    @FormUrlEncoded
    @POST("fund-list/all")
    Call<PassbookData> getPassbook(@Field("fromDate") String fromDate,
                                   @Field("toDate") String toDate,
                                   @Field("service_id") String service_id,
                                   @Field("type") String type,
                                   @Field("page_no") int page_no);

    /**
     * Parameterless GET bound to PassbookServiceData, separate from the passbook list call above.
     */
    @GET("fund-list/services")
    Call<PassbookServiceData> getPassbookService();

    /**
     * BBPS operators are requested per category, and the additional-fields call below is requested
     * per operator_id.
     */
    @FormUrlEncoded
    @POST("bbps/operator-list-by-category")
    Call<BBPSOperatorData> getBBPSOperator(@Field("category") String category);

    @FormUrlEncoded
    @POST("bbps/additional-fields")
    Call<BBPSFieldsData> getBBPSFields(@Field("operator_id") String operator_id);

    /**
     * Check-bill sends the operator under operator_id, but pay-bill below sends it under the key
     * operator, so the two requests use different keys for the operator value.
     */
    @FormUrlEncoded
    @POST("bbps/check-bill")
    Call<BBPSInfoData> getBBPSCheckBill(@Field("ca_number") String ca_number,
                                        @Field("operator_id") String operator_id,
                                        @Field("mode") String mode);

    /**
     * Pay-bill carries up to three extra name and value pairs as ad1_name and ad1 through ad3_name
     * and ad3. Passing null for an unused pair makes Retrofit drop both keys rather than send
     * empty strings. The two booleans are always sent.
     */
    @FormUrlEncoded
    @POST("bbps/pay-bill")
    Call<BBPSPayData> getBBPSPayBill(@Field("ca_number") String ca_number,
                                     @Field("category") String category,
                                     @Field("operator") String operator,
                                     @Field("mode") String mode,
                                     @Field("amount") String amount,
                                     @Field("latitude") String latitude,
                                     @Field("longitude") String longitude,
                                     @Field("view_bill") String view_bill,
                                     @Field("billAmount") String billAmount,
                                     @Field("billnetamount") String billnetamount,
                                     @Field("billdate") String billdate,
                                     @Field("bill_due_date") String bill_due_date,
                                     @Field("acceptPayment") boolean acceptPayment,
                                     @Field("acceptPartPay") boolean acceptPartPay,
                                     @Field("cellNumber") String cellNumber,
                                     @Field("userName") String userName,
                                     @Field("ad1_name") String ad1_name,
                                     @Field("ad1") String ad1,
                                     @Field("ad2_name") String ad2_name,
                                     @Field("ad2") String ad2,
                                     @Field("ad3_name") String ad3_name,
                                     @Field("ad3") String ad3);

    /**
     * Payout bank list, bound to PayoutBankData and distinct from the DMT and AEPS bank lists.
     */
    @GET("payout/bank-list")
    Call<PayoutBankData> getBankList();

    @Multipart
    @POST("payout/upload-document")
    Call<UploadDocumentData> getUploadPan(@Part("bene_id") RequestBody bene_id,
                                          @Part("doctype") RequestBody doctype,
                                          @Part MultipartBody.Part file1,
                                          @Part MultipartBody.Part file2);

    /**
     * Posts to the same upload-document path as the method above, but with three file parts
     * instead of two. The text parts are unchanged.
     */
    @Multipart
    @POST("payout/upload-document")
    Call<UploadDocumentData> getUploadAadhar(@Part("bene_id") RequestBody bene_id,
                                             @Part("doctype") RequestBody doctype,
                                             @Part MultipartBody.Part file1,
                                             @Part MultipartBody.Part file2,
                                             @Part MultipartBody.Part file3);

    /**
     * Add-bank has two declarations on one path. This one includes otp and binds AddAccountData,
     * while the one below omits otp and binds AddAccountOTPData, so the otp key is the only
     * difference in the request body.
     */
    @FormUrlEncoded
    @POST("payout/add-bank")
    Call<AddAccountData> getAddAccount(@Field("bank_id") String bank_id,
                                       @Field("holder_name") String holder_name,
                                       @Field("account_no") String account_no,
                                       @Field("ifsc_code") String ifsc_code,
                                       @Field("transaction_password") String transaction_password,
                                       @Field("otp") String otp,
                                       @Field("account_type") String account_type);

    /**
     * The same add-bank fields without otp; the response is read as AddAccountOTPData.
     */
    @FormUrlEncoded
    @POST("payout/add-bank")
    Call<AddAccountOTPData> getAddAccountOTP(@Field("bank_id") String bank_id,
                                             @Field("holder_name") String holder_name,
                                             @Field("account_no") String account_no,
                                             @Field("ifsc_code") String ifsc_code,
                                             @Field("transaction_password") String transaction_password,
                                             @Field("account_type") String account_type);

    /**
     * UPI payout with otp binds PayoutTransferData. Its sibling below posts the same path without
     * otp and binds AddAccountOTPData.
     */
    @FormUrlEncoded
    @POST("payout/upi-payout")
    Call<PayoutTransferData> getUPITransfer(@Field("upi_id") String upi_id,
                                            @Field("amount") String amount,
                                            @Field("transaction_password") String transaction_password,
                                            @Field("otp") String otp);

    @FormUrlEncoded
    @POST("payout/upi-payout")
    Call<AddAccountOTPData> getUPITransferOTP(@Field("upi_id") String upi_id,
                                              @Field("amount") String amount,
                                              @Field("transaction_password") String transaction_password);

    /**
     * Bank payout by bene_id and mode. As with UPI, the presence of otp is the only request
     * difference from the next method, and the two bind different response models.
     */
    @FormUrlEncoded
    @POST("payout/payout")
    Call<PayoutTransferData> getMonetTransfer(@Field("bene_id") String bene_id,
                                              @Field("amount") String amount,
                                              @Field("mode") String mode,
                                              @Field("transaction_password") String transaction_password,
                                              @Field("otp") String otp);

    @FormUrlEncoded
    @POST("payout/payout")
    Call<AddAccountOTPData> getMonetTransferOTP(@Field("bene_id") String bene_id,
                                                @Field("amount") String amount,
                                                @Field("mode") String mode,
                                                @Field("transaction_password") String transaction_password);

    /**
     * Parameterless GET for the user's saved payout accounts, bound to BankAccountData.
     */
    @GET("payout/my-banks")
    Call<BankAccountData> getBankAccount();

    @POST("bus/generate-url")
    Call<BusURLData> getBusBooking();

    /**
     * Sends password, cpassword and otp. The otp is the only value here that is not entered by the
     * user directly.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Call<UpdatePassword> getChangePassword(@Field("password") String password,
                                           @Field("cpassword") String cpassword,
                                           @Field("otp") String otp);

    /**
     * Binds RequestOTP_Data like the login and forgot-password OTP calls. The type field is passed
     * through as given.
     */
    @FormUrlEncoded
    @POST("user/password-change-otp")
    Call<RequestOTP_Data> getChangePasswordOTP(@Field("type") String type);

    /**
     * Parameterless GET for profile data, bound to ProfileData.
     */
    @GET("user/my-profile")
    Call<ProfileData> getMyProfile();

    /**
     * Like the bus call, a parameterless POST that Retrofit sends with an empty body, bound to
     * ValidateOnboardingData.
     */
    @POST("user/onboarding")
    Call<ValidateOnboardingData> getOnboarding();

    /**
     * One of four update-profile declarations. In this one both the profile_image and the cover
     * are file parts, and name is a named text part.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile(@Part("name") RequestBody name,
                                         @Part MultipartBody.Part profile_image,
                                         @Part MultipartBody.Part cover);
    /**
     * The profile image is a file part, but cover is sent as a plain named text part.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile1(@Part("name") RequestBody name,
                                          @Part MultipartBody.Part profile_image,
                                          @Part("cover") RequestBody cover);

    /**
     * The mirror case: profile_image is a named text part and cover is a file part.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile2(@Part("name") RequestBody name,
                                          @Part("profile_image") RequestBody profile_image,
                                          @Part MultipartBody.Part cover);

    /**
     * All three values go out form-encoded as Strings, with no multipart body at all.
     */
    @FormUrlEncoded
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfileName(@Field("name") String name,
                                             @Field("profile_image") String profile_image,
                                             @Field("cover") String cover);

    /**
     * The keys are txn_password and txn_confirm_cpassword, and both spellings must match the
     * server exactly.
     */
    @FormUrlEncoded
    @POST("user/change-txn-password")
    Call<UpdatePassword> getTxnPassword(@Field("txn_password") String txn_password,
                                        @Field("txn_confirm_cpassword") String txn_confirm_cpassword,
                                        @Field("otp") String otp);

    /**
     * The Java parameter is mobile_no, but the form key is mobile.
     */
    @FormUrlEncoded
    @POST("recharge/hlrcheck")
    Call<CircleOperatorData> getCircleOperator(@Field("mobile") String mobile_no);

    /**
     * Parameterless GET bound to CompanyData, kept under the fund-request path.
     */
    @GET("fund-request/company-banks")
    Call<CompanyData> getCompanyList();

    /**
     * The path is operator-lists, plural, unlike the operator-list paths used by the recharge, DTH
     * and BBPS endpoints.
     */
    @GET("fastag/operator-lists")
    Call<FastTagData> getFasttagOperator();

    /**
     * The Java parameter is mobile_no, but its value is sent under the ca_number key, the same key
     * fastag pay-bill uses.
     */
    @FormUrlEncoded
    @POST("fastag/check-bill")
    Call<FastTagInfoData> getFastagInfo(@Field("ca_number") String mobile_no, @Field("operator") String operator);

    /**
     * Fifteen fields. The due date goes under dueDate here, while BBPS pay-bill uses
     * bill_due_date, and the two booleans are always sent as true or false.
     */
    @FormUrlEncoded
    @POST("fastag/pay-bill")
    Call<FastTagPayData> getFastagPay(@Field("ca_number") String ca_number,
                                      @Field("operator") String operator,
                                      @Field("category") String category,
                                      @Field("amount") String amount,
                                      @Field("latitude") String latitude,
                                      @Field("longitude") String longitude,
                                      @Field("view_bill") String view_bill,
                                      @Field("billAmount") String billAmount,
                                      @Field("billnetamount") String billnetamount,
                                      @Field("maxBillAmount") String maxBillAmount,
                                      @Field("dueDate") String dueDate,
                                      @Field("acceptPayment") boolean acceptPayment,
                                      @Field("acceptPartPay") boolean acceptPartPay,
                                      @Field("cellNumber") String cellNumber,
                                      @Field("userName") String userName);

    /**
     * Mixes three named text parts (aadhar_no, pan_no, upload) with five file parts. A file that
     * is not part of a submission can be passed as null, and Retrofit leaves it out of the
     * multipart body.
     */
    @Multipart
    @POST("user/submit-kyc")
    Call<UploadKYCData> getUploadKYC(@Part("aadhar_no") RequestBody aadhar_no,
                                     @Part("pan_no") RequestBody pan_no,
                                     @Part MultipartBody.Part file1,
                                     @Part MultipartBody.Part file2,
                                     @Part MultipartBody.Part file3,
                                     @Part MultipartBody.Part file4,
                                     @Part MultipartBody.Part file5,
                                     @Part("upload") RequestBody upload);

    /**
     * Form-encoded submit-request that sends receipt_image as a String value.
     */
    @FormUrlEncoded
    @POST("fund-request/submit-request")
    Call<FundRequestData> getFundRequest(@Field("bank_id") String bank_id,
                                         @Field("deposit_date") String deposit_date,
                                         @Field("payment_mode") String payment_mode,
                                         @Field("amount") String amount,
                                         @Field("receipt_no") String receipt_no,
                                         @Field("receipt_image") String receipt_image);

    /**
     * The same submit-request path, sent as multipart: every text value becomes a named
     * RequestBody part, and receipt_image is a file part.
     */
    @Multipart
    @POST("fund-request/submit-request")
    Call<FundRequestData> getFundRequestImage(@Part("bank_id") RequestBody bank_id,
                                         @Part("deposit_date") RequestBody deposit_date,
                                         @Part("payment_mode") RequestBody payment_mode,
                                         @Part("amount") RequestBody amount,
                                         @Part("receipt_no") RequestBody receipt_no,
                                         @Part MultipartBody.Part receipt_image);
    /**
     * AEPS bank list, bound to BankData and separate from the DMT and payout bank lists.
     */
    @GET("aeps/bank-list")
    Call<BankData> getAEPSBankList();

    /**
     * Of the three AEPS transaction calls, balance enquiry is the only one without an amount
     * field. All three send device, pid, ipaddress and location as Strings.
     */
    @FormUrlEncoded
    @POST("aeps/balance-enquiry")
    Call<AepsBEData> getAEPSTransactionBE(@Field("mobile") String mobile,
                                          @Field("aadhar") String aadhar,
                                          @Field("bank") String bank,
                                          @Field("type") String type,
                                          @Field("device") String device,
                                          @Field("pid") String pid,
                                          @Field("ipaddress") String ipaddress,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("remark") String remark);


    /**
     * Cash withdrawal adds amount to the balance-enquiry fields and binds AepsCWData.
     */
    @FormUrlEncoded
    @POST("aeps/cash-withdrawal")
    Call<AepsCWData> getAEPSTransactionCW(@Field("mobile") String mobile,
                                          @Field("aadhar") String aadhar,
                                          @Field("bank") String bank,
                                          @Field("type") String type,
                                          @Field("device") String device,
                                          @Field("pid") String pid,
                                          @Field("ipaddress") String ipaddress,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("amount") String amount,
                                          @Field("remark") String remark);

    /**
     * Mini statement sends the same fields as cash withdrawal, including amount, but posts to its
     * own path and binds AepsMSData.
     */
    @FormUrlEncoded
    @POST("aeps/mini-statement")
    Call<AepsMSData> getAEPSTransactionMS(@Field("mobile") String mobile,
                                          @Field("aadhar") String aadhar,
                                          @Field("bank") String bank,
                                          @Field("type") String type,
                                          @Field("device") String device,
                                          @Field("pid") String pid,
                                          @Field("ipaddress") String ipaddress,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("amount") String amount,
                                          @Field("remark") String remark);
}
