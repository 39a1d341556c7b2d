/*
 * Holds an account's name, password, token and numeric level, plus the permissions derived from
 * that level. setLevel is the only place the permission list is built, so getUserPermissions
 * returns null until setLevel has run.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class User {
	public static int USER_LEVEL_TECH_SUPPORT = 0;
	public static int USER_LVEL_ADMIN = 1;
	public static int USER_LVEL_USER = 2;

	private String mName;
	private String mPassword;
	private Integer mLevel;
	private String mToken;
	private List<UserPermissions> mUserPermissions;

	public enum UserPermissions {
		SERVER_LIST,
		EDIT_CHANNELS,
		REQUEST_SUPPORT,
		SEE_SERVER_CONFIGURATION,
		SET_ABILITY_PA,
		SET_PA_ENABLED,
		CHANGE_DEBUG_LEVEL,
		RESTART_EXXTRACTOR,
		CREATE_NEW_ACCOUNT,
		DISPLAY_HARD_DRIVE_INFO
	}

	public Integer getLevel() {
		return mLevel;
	}

	public String getName() {
		return mName;
	}

	public String getPassword() {
		return mPassword;
	}

	public String getToken() {
		return mToken;
	}

	public List<UserPermissions> getUserPermissions() {
		return mUserPermissions;
	}

	/**
	 * Rebuilds the list on every call, reusing the same list object, so a list obtained earlier
	 * from getUserPermissions changes with it. Level 0 gets every permission. Level 1 gets all
	 * except the five PA, debug, account and disk entries. Level 2 gets only SERVER_LIST and
	 * EDIT_CHANNELS. Any other value gets the three support entries plus SERVER_LIST and
	 * EDIT_CHANNELS.
	 */
	public void setLevel(final int level) {
		mLevel = level;
		if (mUserPermissions == null) {
			mUserPermissions = new ArrayList<>();
		}
		mUserPermissions.clear();
		for (UserPermissions permession : UserPermissions.values()) {
			switch (permession) {
				case REQUEST_SUPPORT:
				case SEE_SERVER_CONFIGURATION:
				case RESTART_EXXTRACTOR:
					if (mLevel != USER_LVEL_USER) {
						mUserPermissions.add(permession);
					}
					break;
				case SET_ABILITY_PA:
				case SET_PA_ENABLED:
				case CHANGE_DEBUG_LEVEL:
				case CREATE_NEW_ACCOUNT:
				case DISPLAY_HARD_DRIVE_INFO:
					if (level == USER_LEVEL_TECH_SUPPORT) {
						mUserPermissions.add(permession);
					}
					break;
				default:
					mUserPermissions.add(permession);
					break;
			}
		}
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public void setToken(String token) {
		mToken = token;
	}
}
