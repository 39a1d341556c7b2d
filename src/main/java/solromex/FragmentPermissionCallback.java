package solromex;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.lormeria.eratosthenes.feature.geolocation.domain.permission.PermissionResultDelegate$1;

public final class FragmentPermissionCallback implements ActivityResultCallback {
	public final Fragment fragment;

	// Only the fragment is kept; the delegate is not used by this callback.
	public FragmentPermissionCallback(PermissionLauncherDelegate delegate, Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onActivityResult(Object result) {
		// The raw result is cast to Boolean, so this callback only fits a launcher whose contract
		// yields a Boolean, such as a single-permission request.
		PermissionResultDelegate$1.onPermissionResult(null, fragment, (Boolean) result);
	}
}
