/*
 * Runs the SDK's own real-name step for a logged-in user, then starts the anti-addiction rule with
 * that user's age. doRealName first looks in StoreUtils for a record under the user's key, and a
 * verified record skips the form. Otherwise a non-cancelable form asks for the name and the card
 * number. OK validates both, saves the record as JSON, closes the form and starts URNRule. Ages
 * come only from the card's birth date, through getAge.
 */
package com.torlavio.sdk.realname.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.realname.data.RealNameInfo;
import com.torlavio.sdk.realname.rule.URNRule;
import com.torlavio.sdk.utils.StoreUtils;
import com.torlavio.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The SDK's own real name, for channels that have none: a dialog asks for the real name and the ID
 * card number once per user on this device, and the age from the card goes to the rule.
 */
public class DefaultRealName {

    private static final String TAG = "MARSDK_UniRealName";
    /**
     * One stored record per user id: the key is this prefix followed by the id.
     */
    private static final String KEY = "RealNameInfo_";

    private static DefaultRealName instance;

    public static DefaultRealName getInstance() {
        if (instance == null)
            instance = new DefaultRealName();
        return instance;
    }

    public void doRealName(final UToken user) {
        final Activity context = MARSDK.getInstance().getContext();
        // The user must not be null; its id picks the stored record.
        RealNameInfo stored = load(context, user.getUserID());
        // Only a stored state of 1 skips the form; an unreadable record loads as null, and the
        // form shows again.
        if (stored != null && Integer.valueOf(1).equals(stored.getRealNameState())) {
            Log.d(TAG, "user " + user.getUserID() + " already verified on this device");
            // A card saved here passed getAge, so the rule gets a real age, recomputed now so that
            // birthdays since are counted.
            URNRule.getInstance().startRule(getAge(stored.getIdCard()));
            return;
        }
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText nameInput = new EditText(context);
        nameInput.setHint("Real name");
        form.addView(nameInput);
        final EditText idCardInput = new EditText(context);
        idCardInput.setHint("ID card number");
        form.addView(idCardInput);
        // Not cancelable, so back presses and outside touches can't close it; only a valid entry
        // does.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Real-name verification")
                .setView(form)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
        // Set after show, so that a refused entry leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName = nameInput.getText().toString().trim();
                String idCard = idCardInput.getText().toString().trim();
                // Both fields are trimmed first, so whitespace alone counts as empty. The dialog
                // stays open and a toast explains.
                if (realName.isEmpty() || idCard.isEmpty()) {
                    Toast.makeText(context, "Please enter your real name and ID card number.", Toast.LENGTH_SHORT).show();
                    return;
                }
                int age = getAge(idCard);
                // -1 from getAge means the wrong length, or no real past date.
                if (age < 0) {
                    Toast.makeText(context, "Please enter a valid ID card number.", Toast.LENGTH_SHORT).show();
                    return;
                }
                RealNameInfo info = new RealNameInfo();
                info.setUserID(user.getUserID());
                info.setRealName(realName);
                info.setIdCard(idCard);
                info.setRealNameState(1);
                info.setTime(System.currentTimeMillis());
                // Saved before the rule starts, so the next doRealName for this user on this
                // device skips the form.
                save(context, info);
                dialog.dismiss();
                URNRule.getInstance().startRule(age);
            }
        });
    }

    /**
     * Age in whole years from the birth date (yyyyMMdd from the 7th character) of an 18-character
     * ID card number; -1 when it holds no real past date.
     */
    private int getAge(String idCard) {
        if (idCard.length() != 18) return -1;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects impossible dates such as month 13 or the 30th of February, which
        // lenient parsing would roll into the next month. Non-digits fail to parse as well.
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            // Indexes 6 to 13 hold the eight digits of yyyyMMdd.
            birth.setTime(format.parse(idCard.substring(6, 14)));
        } catch (ParseException e) {
            return -1;
        }
        // A date in the future is refused; a birth date of today gives age 0.
        if (birth.after(now)) return -1;
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One less than the year difference until the birthday comes. For someone born on day 7 of
        // month 3, on day 6 of month 3 the birthday hasn't come yet, so a year difference of 10
        // gives 9.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    private RealNameInfo load(Activity context, String userID) {
        String raw = StoreUtils.getString(context, KEY + userID);
        // No stored value means no record.
        if (raw == null) return null;
        try {
            JSONObject json = new JSONObject(raw);
            RealNameInfo info = new RealNameInfo();
            info.setUserID(json.getString("userID"));
            info.setRealName(json.getString("realName"));
            info.setIdCard(json.getString("idCard"));
            info.setRealNameState(json.getInt("realNameState"));
            info.setTime(json.getLong("time"));
            return info;
        } catch (JSONException e) {
            Log.w(TAG, "stored real name unreadable: " + e);
            return null;
        }
    }

    private void save(Activity context, RealNameInfo info) {
        try {
            JSONObject json = new JSONObject()
                    .put("userID", info.getUserID())
                    .put("realName", info.getRealName())
                    .put("idCard", info.getIdCard())
                    .put("realNameState", info.getRealNameState())
                    .put("time", info.getTime());
            // Uses the same field names that load reads; apply writes in the background.
            StoreUtils.putString(context, KEY + info.getUserID(), json.toString());
        } catch (JSONException e) {
            // Nothing is kept then, so the user sees the form again next time.
            Log.w(TAG, "real name not kept: " + e);
        }
    }
}
