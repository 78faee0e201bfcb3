// Stand-in for the grant library's PermissionsResultAction: told whether the asked permissions were granted.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

	/** All asked permissions are granted. */
	public abstract void onGranted();

	/** {@code permission} was denied; the action ends here. */
	public abstract void onDenied(String permission);
}
