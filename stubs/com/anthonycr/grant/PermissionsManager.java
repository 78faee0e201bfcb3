// Stand-in for the grant library's PermissionsManager: asks the platform for missing runtime permissions and answers the waiting actions.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {

	private static final int REQUEST_CODE = 1;
	private static final PermissionsManager INSTANCE = new PermissionsManager();
	/** Actions waiting for the platform's answer, with the permissions each still misses. */
	private final Map<PermissionsResultAction, Set<String>> pending = new LinkedHashMap<>();

	public static PermissionsManager getInstance() {
		return INSTANCE;
	}

	/** Answers at once when all are granted, else asks the platform for the missing ones. */
	public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
		List<String> missing = new ArrayList<>();
		for (String p : permissions)
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
		if (missing.isEmpty()) {
			action.onGranted();
			return;
		}
		pending.put(action, new HashSet<>(missing));
		activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
	}

	/** The platform's answer, from Activity.onRequestPermissionsResult. */
	public void notifyPermissionsChange(String[] permissions, int[] results) {
		for (Map.Entry<PermissionsResultAction, Set<String>> e : new ArrayList<>(pending.entrySet())) {
			for (int i = 0; i < permissions.length && pending.containsKey(e.getKey()); i++) {
				if (!e.getValue().contains(permissions[i])) continue;
				if (results[i] != PackageManager.PERMISSION_GRANTED) {
					pending.remove(e.getKey());
					e.getKey().onDenied(permissions[i]);
				} else {
					e.getValue().remove(permissions[i]);
					if (e.getValue().isEmpty()) {
						pending.remove(e.getKey());
						e.getKey().onGranted();
					}
				}
			}
		}
	}
}
