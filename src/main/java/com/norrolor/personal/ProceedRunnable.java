/*
 * Posted one second after ConnectionCheckRunnable finds both a token and cached menus; it asks the
 * checker's SplashActivity to open its next screen.
 */
package com.norrolor.personal;

class ProceedRunnable implements Runnable {
    final ConnectionCheckRunnable checker;

    ProceedRunnable(ConnectionCheckRunnable checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.activity.startNextScreen();
    }
}
