// Stand-in for Google User Messaging Platform (no registry here serves it): only the members this project calls.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }
}
