/*
 * Persists login, session, fingerprint and KYC-related flags for the app in a private
 * SharedPreferences file called "DohaExchangePref". Each setter writes one key through a single
 * shared editor and commits right away, so values are on disk before the setter returns. Getters
 * read the same keys and return fixed defaults when a key was never written: null for strings,
 * false for booleans and 0 for ints. Setters and getters for one value share a key constant, so
 * callers only need to construct the manager before use; no other call order is required.
 */
package com.selmevia.dohaexchange.heplers;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
	// Shared Preferences reference
	SharedPreferences pref;

	// Editor reference for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "DohaExchangePref";

	// All Shared Preferences Keys

	private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

	private static final String KEY_SESSION_ID = "sessionId";

	/**
	 * Values are stored and found by these exact key strings, so changing one makes earlier saved
	 * data unreachable through its getter.
	 */
	private static final String KEY_CUST_CODE = "usrCustCode";
	private static final String KEY_SERV_NO = "key_serv_no";

	private static final String KEY_PAGE_FLAG = "pageFlag";

	private static final String KEY_PAGE_FLAG_MORE = "pageFlagMore";

	private static final String KEY_LOCKOUT_TIME = "lockoutTime";

	private static final String KEY_SESSION_FLAG = "sessionFlag";

	private static final String KEY_HAS_WELCOMED_USER = "key_has_welcomed_user";
	private static final String KEY_HOME_FLAG = "homeFlag";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_IDNO = "key_idno";
	private static final String KEY_MOBILE_NO = "key_mobile_no";
	private static final String KEY_IS_KYC_ENABLED = "isKYC_enabled";
	private static final String KEY_IS_KYC_COMPLETE = "isKYC_complete";
	private static final String KEY_IS_DEVICE_SUPPORT_FINGERPRINT = "key_is_device_support_fingerprint";
	private static final String KEY_FINGERPRINT_ENABLED = "key_fingerprint_enabled";
	private static final String KEY_FINGERPRINT_CHECKED = "key_fingerprint_checked";
	private static final String KEY_FINGERPRINT_PERMISSION_CHECKED = "key_fingerprint_permission_checked";
	private static final String KEY_FINGERPRINT_SENSOR_CHECKED = "key_fingerprint_sensor_checked";
	private static final String KEY_SESSION_OUT = "key_session_out";
	private static final String KEY_IS_AGREED = "key_is_agreed";
	private static final String DOC_UPLOADED_REG = "key_doc_uploaded";

	// Constructor
	public SessionManager(Context context) {
		// The preferences handle and editor are bound once here and reused by every setter below.
		this._context = context;
		// Only this app can read the file.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor serves all setters; each setter puts its value and then commits, so nothing
		// stays pending between calls.
		editor = pref.edit();
	}

	/**
	 * KYC enabled is kept as a String rather than a boolean, and is null until setIsKycEnabled has
	 * been called, so callers must handle null.
	 */
	public String getKYCEnabled() {
		return pref.getString(KEY_IS_KYC_ENABLED, null);
	}

	public void setIsKycEnabled(String str){
		// commit() writes synchronously and returns a success flag, which is ignored here and in
		// every setter.
		editor.putString(KEY_IS_KYC_ENABLED, str);
		// commit changes
		editor.commit();
	}
	/**
	 * Create login session
	 * */
	public void setLogin(boolean b) {

		// Before the first setLogin call, isLoggedIn returns false.
		editor.putBoolean(KEY_IS_LOGGEDIN, b);

		// commit changes
		editor.commit();
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(KEY_IS_LOGGEDIN, false);
	}

	public void setCustCode(String str) {
		editor.putString(KEY_CUST_CODE, str);

		// commit changes
		editor.commit();
	}

	public String getCustCode() {
		return pref.getString(KEY_CUST_CODE, null);
	}

	public void setKeyServNo(String str) {
		editor.putString(KEY_SERV_NO, str);
		// commit changes
		editor.commit();
	}

	public String getKeyServNo() {
		return pref.getString(KEY_SERV_NO, null);
	}

	public void setPageFlag(int flag) {
		editor.putInt(KEY_PAGE_FLAG, flag);
		// commit changes
		editor.commit();
	}

	/**
	 * Returns 0 when unset, so a stored 0 cannot be told apart from a flag that was never saved.
	 */
	public int getPageFlag() {
		return pref.getInt(KEY_PAGE_FLAG, 0);
	}

	public void setPageFlagMore(int flag) {
		editor.putInt(KEY_PAGE_FLAG_MORE, flag);
		// commit changes
		editor.commit();
	}

	public int getPageFlagMore() {
		return pref.getInt(KEY_PAGE_FLAG_MORE, 0);
	}

	public void setSessionFlag(boolean b) {
		editor.putBoolean(KEY_SESSION_FLAG, b);
		// commit changes
		editor.commit();
	}

	public boolean getSessionFlag() {
		return pref.getBoolean(KEY_SESSION_FLAG, false);
	}

	public void setSessionId(String str) {
		editor.putString(KEY_SESSION_ID, str);

		// commit changes
		editor.commit();
	}

	public String getSessionId() {
		return pref.getString(KEY_SESSION_ID, null);
	}

	/**
	 * The lockout time is stored as an opaque String; no parsing or format check happens here.
	 */
	public void setLockOut(String str) {
		editor.putString(KEY_LOCKOUT_TIME, str);

		// commit changes
		editor.commit();
	}

	public String getLockOut() {
		return pref.getString(KEY_LOCKOUT_TIME, null);
	}

	public void setHomeFlag(int flag) {
		editor.putInt(KEY_HOME_FLAG, flag);

		// commit changes
		editor.commit();
	}

	public int getHomeFlag() {
		return pref.getInt(KEY_HOME_FLAG, 0);
	}
	
	/**
	 * Null until setDeviceId has stored a value.
	 */
	public String getDeviceId() {
		return pref.getString(KEY_DEVICE_ID, null);
	}

	public void setDeviceId(String str) {
		editor.putString(KEY_DEVICE_ID, str);

		editor.commit();
	}
	
	
	public String getKeyMobileNo() {
		return pref.getString(KEY_MOBILE_NO, null);
	}

	public void setKeyMobileNo(String str) {
		editor.putString(KEY_MOBILE_NO, str);

		editor.commit();
	}
	
	
	public String getKeyIdno() {
		return pref.getString(KEY_IDNO, null);
	}

	public void setKeyIdno(String str) {
		editor.putString(KEY_IDNO, str);

		editor.commit();
	}

	/**
	 * The four fingerprint flags (enabled, checked, permission checked, sensor checked) are
	 * independent booleans, each false until set.
	 */
	public  void setFingerprintEnabled(boolean b) {
		editor.putBoolean(KEY_FINGERPRINT_ENABLED, b);
		editor.commit();
	}

	public boolean isFingerprintEnabled() {
		return pref.getBoolean(KEY_FINGERPRINT_ENABLED, false);
	}

	public void  setFingerprintChecked(boolean b) {
		editor.putBoolean(KEY_FINGERPRINT_CHECKED,b);
		editor.commit();
	}

	/**
	 * Reads the same key that setFingerprintChecked writes.
	 */
	public boolean isFingetprintChecked() {
		return pref.getBoolean(KEY_FINGERPRINT_CHECKED,false);
	}

	/**
	 * Pairs with setIsDeviceSupportFingerprint; false both when unsupported and when never
	 * recorded.
	 */
	public boolean getIsDeviceSupportFingerprint() {
		return pref.getBoolean(KEY_IS_DEVICE_SUPPORT_FINGERPRINT,false);
	}

	public void setIsDeviceSupportFingerprint(boolean b) {
		editor.putBoolean(KEY_IS_DEVICE_SUPPORT_FINGERPRINT,b);
		editor.commit();
	}

	public boolean getFingerprintPermissionChecked() {
		return pref.getBoolean(KEY_FINGERPRINT_PERMISSION_CHECKED,false);
	}

	public void setFingerprintPermissionChecked(boolean b) {
		editor.putBoolean(KEY_FINGERPRINT_PERMISSION_CHECKED,b);
		editor.commit();
	}

	public boolean getFingerprintSensorChecked() {
		return pref.getBoolean(KEY_FINGERPRINT_SENSOR_CHECKED,false);
	}
	public void setFingerprintSensorChecked(boolean b) {
		editor.putBoolean(KEY_FINGERPRINT_SENSOR_CHECKED,b);
		editor.commit();
	}

	/**
	 * Pairs with setSessionOut; defaults to false.
	 */
	public boolean getIsSessionOut() {
		return pref.getBoolean(KEY_SESSION_OUT,false);
	}

	public void setSessionOut(boolean b) {
		editor.putBoolean(KEY_SESSION_OUT,b);
		editor.commit();
	}

	/**
	 * Reads the key written by setAgreement, so the two must stay on KEY_IS_AGREED.
	 */
	public boolean getIsTermsandCondiAgreed() {
		return pref.getBoolean(KEY_IS_AGREED,false);
	}

	public void  setAgreement(boolean b) {
		editor.putBoolean(KEY_IS_AGREED,b);
		editor.commit();
	}

	public boolean isUserWelcomed() {
		return pref.getBoolean(KEY_HAS_WELCOMED_USER,false);
	}

	public void setUserWelcomed(boolean b) {
		editor.putBoolean(KEY_HAS_WELCOMED_USER,b);
		editor.commit();
	}
	/**
	 * Stored under DOC_UPLOADED_REG as a String; getDocUploaded returns null if nothing was saved.
	 */
	public void setDocUploaded(String str){
		editor.putString(DOC_UPLOADED_REG, str);
		editor.commit();
	}

	public String getDocUploaded(){
		return pref.getString(DOC_UPLOADED_REG, null);
	}

	/**
	 * KYC completion is a String like KYC enabled, and getIsKycComplete gives null until this is
	 * called.
	 */
	public void setIsKycComplete(String str){
		editor.putString(KEY_IS_KYC_COMPLETE, str);
		editor.commit();
	}

	public String getIsKycComplete(){
		return pref.getString(KEY_IS_KYC_COMPLETE, null);
	}

}
