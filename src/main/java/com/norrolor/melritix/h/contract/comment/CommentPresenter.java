/*
 * Operations a comment screen asks for: loading pages and ranges of comments or replies, creating
 * comments or replies with or without images, updating one, and start and stop hooks around the
 * screen's use of them.
 */
package com.norrolor.melritix.h.contract.comment;

import java.util.ArrayList;

public interface CommentPresenter {
    
    public void loadPage(String offset, String limit);
    
    public void createComment(String id, String content, String userId);
    public void loadPageRange(String id, int level, int limit);
    public void updateComment(String id, String content,String time);
    public void createCommentWithImages(String id, String content, String userId, ArrayList<String> image);
    public void loadRange(int sortType, int limit);
    
    public void createPostWithImages(String id, String content, ArrayList<String> images);
    void stop();
    
    void start();
    
}
