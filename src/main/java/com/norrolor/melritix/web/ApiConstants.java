/*
 * Shared names for building API requests: public header, media type and HTTP method strings, plus
 * protected path segments and query parameter names for this package and for subclasses such as
 * ChatUriBuilder.
 */
package com.norrolor.melritix.web;

public class ApiConstants {

	public static String headerContentType = "Content-Type";
	public static String jsonMediaType = "application/json";
	public static String methodDelete = "DELETE";
	public static String methodPost = "POST";


	/**
	 * These fields are static but not final, so any class that can reach them may reassign them,
	 * which changes every URL built afterwards.
	 */
	protected static String listPath = "List";
	protected static String forumPath = "Forum";
	protected static String messageListPath = "MessageList";
    protected static String messagePath = "Message";


	protected static String takeParam= "take";
	protected static String  skipParam = "skip";
	protected static String  appKeyParam = "appKey";
	protected static String  accessTokenParam = "accessToken";
	protected static String  textParam = "text";
	protected static String  messageIdParam = "messageId";
    protected static String  titleParam = "title";
    protected static String  typeParam = "Type";

	protected static String attachmentPath = "Attachment";

	protected static String lastMessageDateTimeParam = "lastMessageDateTime";

}
