/*
 * Runs on the UI thread after AvatarLoadTask finishes and shows the fragment's newly saved blurred
 * avatar file as the background.
 */
package com.norrolor.personal;

class ProfileImageRefresher implements Runnable {
    final AvatarLoadTask task;

    ProfileImageRefresher(AvatarLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.showAvatarFile(task.fragment.getAvatarFileName());
    }
}
