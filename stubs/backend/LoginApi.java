/* Backend stand-in: login, forgot-password, settings and banner paths, and the signed-in user's own paths. */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Shared.aadhaar;
import static backend.Shared.money;
import static backend.Shared.otpSent;

public class LoginApi {

    static final String[] KYC_FILES = {"aadhar_front", "aadhar_back", "pan_image", "photo", "bank_image"};

    private final Backend backend;
    private final State state;
    /** Each user's uploaded cover image, by user id. */
    private final Map<String, String> covers = new HashMap<>();

    private LoginApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    static void register(Backend b) {
        LoginApi api = new LoginApi(b);
        b.route("login/request-otp", api::requestOtp);
        b.route("login/validate-otp", api::validateOtp);
        b.route("forgot-password/request-otp", api::forgotOtp);
        b.route("forgot-password/validate-otp", api::forgotChange);
        b.route("settings", r -> Backend.ok("Settings", b.state.refs.get("settings")));
        b.route("banners", r -> Backend.ok("Banners and news", b.state.refs.get("home")));
        b.route("user/current-balance", api::balance);
        b.route("user/kyc-status", api::kycStatus);
        b.route("user/my-profile", api::profile);
        b.route("user/update-profile", api::updateProfile);
        b.route("user/onboarding", api::onboarding);
        b.route("user/submit-kyc", api::submitKyc);
        b.route("user/password-change-otp", api::passwordOtp);
        b.route("user/change-password", r -> api.changePassword(r, "account_password", "password", "cpassword"));
        b.route("user/change-txn-password",
                r -> api.changePassword(r, "transaction_password", "txn_password", "txn_confirm_cpassword"));
    }

    private State.User login(Request r) {
        State.User user = state.userByName(r.field("username"));
        if (user == null || !user.password.equals(r.field("password"))) {
            throw new Refused("Invalid username or password");
        }
        return user;
    }

    private Object requestOtp(Request r) {
        State.User user = login(r);
        backend.sendOtp("login:" + user.username);
        return otpSent(user);
    }

    private Object validateOtp(Request r) {
        State.User user = login(r);
        backend.checkOtp("login:" + user.username, r.field("otp"));
        user.login_location = r.field("latitude") + "," + r.field("longitude");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_id", user.user_id);
        d.put("name", user.name);
        d.put("email_id", user.email);
        d.put("firm_name", user.firm_name);
        d.put("token", state.newToken(user));
        d.put("mobile", user.mobile);
        d.put("profile_image", user.profile_image);
        d.put("kyc_status", user.kyc_status);
        d.put("onboarding_status", user.onboarding_status);
        d.put("factor_auth", user.factorAuthToday());
        d.put("factor_reg", user.factor_reg);
        d.put("profile_details", user.profile_details);
        return Backend.ok("Welcome " + user.name, d);
    }

    private State.User account(Request r) {
        State.User user = state.userByName(r.field("username"));
        if (user == null) {
            throw new Refused("No account with this username or mobile number");
        }
        return user;
    }

    private Object forgotOtp(Request r) {
        State.User user = account(r);
        backend.sendOtp("forgot:" + user.username);
        return otpSent(user);
    }

    private Object forgotChange(Request r) {
        State.User user = account(r);
        String password = newPassword(r, "password", "confirm_password", 6);
        backend.checkOtp("forgot:" + user.username, r.field("otp"));
        user.password = password;
        return Backend.ok("Password changed, log in with the new password", null);
    }

    private Object balance(Request r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_balance", money(r.user.balance));
        d.put("todays_earning", money(0));
        return Backend.ok("Balance", d);
    }

    private Object kycStatus(Request r) {
        String kyc = r.user.kyc_status;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("account_kyc_status", Integer.parseInt(kyc));
        d.put("kyc_remark", kyc.equals("1") ? "KYC approved" : kyc.equals("2") ? "KYC documents under review"
                : kyc.equals("3") ? "KYC rejected, submit the documents again" : "KYC not submitted");
        d.put("onboarding_status", Integer.parseInt(r.user.onboarding_status));
        return Backend.ok("KYC status", d);
    }

    private Object profile(Request r) {
        State.User user = r.user;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", user.name);
        d.put("mobile", user.mobile);
        d.put("username", user.username);
        d.put("firm_name", user.firm_name);
        d.put("active_plan", "Retailer");
        d.put("email_id", user.email);
        d.put("profile_image", user.profile_image);
        d.put("profile_cover", covers.getOrDefault(user.user_id, ""));
        d.put("onboarding_status", user.onboarding_status);
        d.put("factor_reg", Integer.parseInt(user.factor_reg));
        d.put("factor_auth", Integer.parseInt(user.factorAuthToday()));
        d.put("profile_details", user.profile_details);
        return Backend.ok("Profile", d);
    }

    /** Serves all four update-profile forms: the name, and a profile image and/or a cover when sent as files. */
    private Object updateProfile(Request r) {
        String name = r.field("name").trim();
        if (name.isEmpty()) {
            throw new Refused("Enter your name");
        }
        r.user.name = name;
        if (upload(r, "profile_image")) {
            r.user.profile_image = "profile_" + r.user.user_id + ".jpg";
        }
        if (upload(r, "cover")) {
            covers.put(r.user.user_id, "cover_" + r.user.user_id + ".jpg");
        }
        return Backend.ok("Profile updated", null);
    }

    private static boolean upload(Request r, String name) {
        byte[] file = r.files.get(name);
        if (file != null && file.length == 0) {
            throw new Refused("The uploaded " + name.replace('_', ' ') + " is empty");
        }
        return file != null;
    }

    private Object onboarding(Request r) {
        if (r.user.onboarding_status.equals("1")) {
            throw new Refused("Onboarding is already complete");
        }
        if (!r.user.kyc_status.equals("1") && !r.user.kyc_status.equals("2")) {
            throw new Refused("Submit your KYC documents first");
        }
        return Backend.ok("Continue to merchant onboarding", null);
    }

    private Object submitKyc(Request r) {
        if (r.user.kyc_status.equals("1")) {
            throw new Refused("Your KYC is already approved");
        }
        if (r.user.kyc_status.equals("2")) {
            throw new Refused("Your KYC documents are already under review");
        }
        String aadhar = aadhaar(r.field("aadhar_no")), pan = r.field("pan_no").toUpperCase();
        if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            throw new Refused("Enter a valid PAN");
        }
        for (String file : KYC_FILES) {
            if (!upload(r, file)) {
                throw new Refused("Upload the " + file.replace('_', ' '));
            }
        }
        JsonObject details = r.user.profile_details;
        details.addProperty("aadhar", "XXXXXXXX" + aadhar.substring(8));
        details.addProperty("pan", pan);
        r.user.kyc_status = "2";
        return Backend.ok("KYC documents submitted for review", null);
    }

    private Object passwordOtp(Request r) {
        String type = r.field("type");
        if (!type.equals("account_password") && !type.equals("transaction_password")) {
            throw new Refused("Choose the password to change");
        }
        backend.sendOtp("password:" + r.user.user_id + ":" + type);
        return otpSent(r.user);
    }

    private Object changePassword(Request r, String type, String field, String confirm) {
        boolean account = type.equals("account_password");
        String password = newPassword(r, field, confirm, account ? 6 : 4);
        backend.checkOtp("password:" + r.user.user_id + ":" + type, r.field("otp"));
        if (account) {
            r.user.password = password;
        } else {
            r.user.transaction_password = password;
        }
        return Backend.ok((account ? "Password" : "Transaction password") + " changed", null);
    }

    private static String newPassword(Request r, String field, String confirm, int min) {
        String password = r.field(field).trim();
        if (password.length() < min) {
            throw new Refused("The password must have at least " + min + " characters");
        }
        if (!password.equals(r.field(confirm).trim())) {
            throw new Refused("The passwords do not match");
        }
        return password;
    }
}
