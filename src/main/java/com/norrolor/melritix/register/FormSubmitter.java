/*
 * Accepts the three registration form fields: account, password and its confirmation.
 */
package com.norrolor.melritix.register;

public interface FormSubmitter {
    void submitForm(String account, String pass, String confirmPass);
}
