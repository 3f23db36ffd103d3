/*
 * Holds the localized texts for the auth profile UI. When the class is first loaded, the static
 * initializer has NLS fill each public static String field from the resource bundle named by
 * BUNDLE_NAME, matching each field name to a bundle key. The private constructor stops instances
 * from being created, so the texts are only read through the static fields.
 */
package com.renritor.ui.auth.profile;

import org.eclipse.osgi.util.NLS;

/**
 * Messages
 */
public class AuthModelProfileMessages extends NLS {
    /**
     * Base name of the properties bundle, resolved through this class's class loader; renaming or
     * moving the bundle requires changing this value.
     */
    static final String BUNDLE_NAME = "com.renritor.ui.auth.profile.AuthModelProfileMessages"; //$NON-NLS-1$

    public static String profile_duplicate_title;

    public static String profile_duplicate_message;

    public static String profile_delete_error_title;

    public static String profile_in_use_message;

    public static String profile_missing_title;

    public static String profile_missing_message;

    public static String profile_model_error_title;

    public static String profile_model_error_message;

    public static String profile_read_error_title;

    public static String profile_read_error_message;

    public static String profile_secret_save_error_title;

    public static String profile_secret_save_error_message;

    public static String profile_name_label;

    public static String profile_name_tip;

    public static String manage_profiles_label;

    public static String manager_profile_name_label;

    public static String manager_profile_title;

    public static String profile_delete_confirm_title;

    public static String profile_delete_confirm_message;

    static {
        // Initialize resource bundle.
        NLS.initializeMessages(BUNDLE_NAME, AuthModelProfileMessages.class);
    }

    private AuthModelProfileMessages() {
    }
}
