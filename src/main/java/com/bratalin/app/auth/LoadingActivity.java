/*
 * SharedPreferenceManager tells whether a session is saved. With one, the queued offline actions
 * go to QueueApiManager only if the network is up, and then the home screen opens and this screen
 * closes. Without one, the sign-in form checks that both fields are filled and calls
 * ServerApi.AuthApi.login. From the JSON reply it saves the user's id, token, names, organisation
 * details and version before moving on.
 */
package com.bratalin.app.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.bratalin.app.R;
import com.bratalin.app.db.manager.QueueApiManager;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Signed in, it sends the actions queued while offline (when online) and opens the
 * home screen; signed out, it shows the sign-in form.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferenceManager spm = new SharedPreferenceManager(this);
        if (spm.isLoggedIn()) {
            if (Tools.isNetworkAvailable(this))
                new QueueApiManager(this).doQueueList();
            openMain();
            // Returning here skips inflating the form, because openMain has already finished this
            // screen.
            return;
        }
        setContentView(R.layout.loading_activity);
        EditText loginEdit = findViewById(R.id.login_edit);
        EditText passwordEdit = findViewById(R.id.password_edit);
        findViewById(R.id.sign_in_button).setOnClickListener(v -> {
            // Only the login is trimmed; the password is sent exactly as typed.
            String login = loginEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (login.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, R.string.empty_login_fields, Toast.LENGTH_SHORT).show();
                return;
            }
            ServerApi.AuthApi.login(this, login, password, result -> {
                try {
                    JSONObject user = new JSONObject(result);
                    // Every getString runs before setUserData is called. A reply that is not JSON
                    // or lacks any of these keys therefore saves nothing and shows the failure
                    // toast.
                    spm.setUserData(user.getInt("user_id"), user.getString("access_token"),
                            user.getString("first_name"), user.getString("last_name"),
                            user.getString("organisation_logo_link"), user.getString("organisation_name"),
                            user.getString("version"));
                    spm.setUserName(login);
                    openMain();
                } catch (JSONException e) {
                    Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so Back from the home screen does not return to it.
        finish();
    }
}
