/*
 * Launcher list screen with two menu entries, built only when this activity is the root of its
 * task. On creation it checks six runtime permissions. If any is missing, it requests them all on
 * API 23 and above; on older versions it shows a toast from permissionMessages and finishes.
 * Picking the second entry opens LicenseActivity.
 */
package com.landemex.android.AliLive;

import android.Manifest;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.landemex.android.R;

public class MainActivity extends ListActivity{


    String[] menuItems = null;

    private final int permissionRequestCode = 1;
    private final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Toast messages that run parallel to requiredPermissions: index i here describes permission i
     * there, so both arrays must keep the same length and order.
     */
    private final int[] permissionMessages = {
            R.string.no_camera_permission,
            R.string.no_record_bluetooth_permission,
            R.string.no_record_audio_permission,
            R.string.no_read_phone_state_permission,
            R.string.no_write_external_storage_permission,
            R.string.no_read_external_storage_permission,
    };

    /**
     * Written by hasAllPermissions and read on the pre-M branch of onCreate to pick the toast
     * message.
     */
    private int deniedIndex = 0;

    /**
     * Visits every permission without stopping early. deniedIndex is set to each index in turn. A
     * permission counts as missing when checkSelfPermission gives anything but PERMISSION_GRANTED.
     */
    private boolean hasAllPermissions() {
        boolean result = true;
        for (int i = 0; i < requiredPermissions.length; i++) {
            String permission = requiredPermissions[i];
            deniedIndex = i;
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }

        }
        return result;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When launched into an existing task, this instance finishes and returns before any
        // layout or permission check.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        menuItems = new String[]{
                getString(R.string.live_basic_function), getString(R.string.license_declaration)};
        // Row positions follow the order of menuItems, and onListItemClick relies on this:
        // position 1 is the license entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, menuItems);
        setListAdapter(adapter);

        if (!hasAllPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
            } else {
                // deniedIndex holds the value hasAllPermissions left there. With six permissions
                // the loop ends with it at 5, so permissionMessages[5] is shown.
                String message = getString(permissionMessages[deniedIndex]);
                showToast(message);
                finish();
            }
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view,
                                 int position, long id) {
        if (position == 0) {

        } else if (position == 1) {
            startActivity(new Intent(this, LicenseActivity.class));
        }
    }

    private void showToast(String message){
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }
}
