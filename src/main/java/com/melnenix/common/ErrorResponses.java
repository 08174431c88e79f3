/*
 * Turns a server result code into a Volley NetworkResponse. Its status code is that result code
 * and its body is a message from the app's string resources, so callers can wrap it in an
 * ApiError. Success codes such as 220000 map to a message too; nothing here decides whether a code
 * counts as an error.
 */
package com.melnenix.common;

import com.android.volley.NetworkResponse;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class ErrorResponses {
	/**
	 * Maps a server code to a localized message and wraps both in a NetworkResponse. Codes not listed, such as
	 * -1, keep the undefined-error text.
	 */
	public static NetworkResponse createErrorResponse(int errorState) {
		// Read first and overwritten by a matching case, so every call reads the resources at
		// least once, and twice for listed codes.
		String description = getLocalizedString(R.string.common_undefined_error);

		// Exact matches only, no ranges: 221016, for example, is not listed and keeps the default
		// text.
		switch (errorState) {
		case 222000:
			description = getLocalizedString(R.string.common_login_fiald);
			break;
		case 222006:
			description = getLocalizedString(R.string.common_parameter_error);
			break;
		case 222007:
			description = getLocalizedString(R.string.common_database_failed);
			break;
		case 222008:
			description = getLocalizedString(R.string.common_file_failed);
			break;
		case 222005:
			description = getLocalizedString(R.string.common_please_fill_in);
			break;
		// The JSON response listener treats 220000 as success; here it only picks a message.
		case 220000:
			description = getLocalizedString(R.string.common_operation_success);
			break;
		case 221000:
			description = getLocalizedString(R.string.common_operation_not);
			break;
		case 221001:
			description = getLocalizedString(R.string.common_invlid_not_email);
			break;
		case 201002:
			description = getLocalizedString(R.string.common_password_error);
			break;
		case 201001:
			description = getLocalizedString(R.string.common_invlid_not_image);
			break;
		case 221003:
			description = getLocalizedString(R.string.common_image_exits);
			break;
		case 221004:
			description = getLocalizedString(R.string.common_system_exits_user);
			break;
		case 221005:
			description = getLocalizedString(R.string.common_email_is_used);
			break;
		case 221006:
			description = getLocalizedString(R.string.common_you_have_not_logged);
			break;
		case 221007:
			description = getLocalizedString(R.string.common_user_is_logged);
			break;
		case 221008:
			description = getLocalizedString(R.string.common_send_email_failed);
			break;
		case 221009:
			description = getLocalizedString(R.string.common_activate_email_failed);
			break;
		case 221010:
			description = getLocalizedString(R.string.common_user_name_available);
			break;
		case 221011:
			description = getLocalizedString(R.string.common_save_update_database_obj_failed);
			break;
		case 221012:
			description = getLocalizedString(R.string.common_device_not_exits);
			break;
		case 221013:
			description = getLocalizedString(R.string.common_delete_obj_failed);
			break;
		case 201003:
			description = getLocalizedString(R.string.common_user_not_binding);
			break;
		case 201004:
			description = getLocalizedString(R.string.common_user_to_binding);
			break;
		case 201005:
			description = getLocalizedString(R.string.common_user_has_been_binding);
			break;
		case 221014:
			description = getLocalizedString(R.string.common_upload_file_size);
			break;
		case 221015:
			description = getLocalizedString(R.string.common_user_is_you_firend);
			break;
		}

		// The body is the message in the platform default charset, headers are null and
		// notModified is false; e.g. 221005 yields status 221005 with the common_email_is_used
		// text as bytes.
		return new NetworkResponse(errorState, description.getBytes(), null, false);
	}

	/**
	 * Needs UILApplication.getAppContext() to be set, since every message is read from its
	 * resources.
	 */
	private static String getLocalizedString(int resourceId) {
		return UILApplication.getAppContext().getString(resourceId);
	}
}
