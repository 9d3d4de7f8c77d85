/*
 * Links one Attachment to a product id, with creation date and user kept as plain strings.
 */
package com.norrolor.melritix.basemodule.productmodel;

import com.norrolor.melritix.basemodule.personalmodel.Attachment;

public class AttachmentList {
	public int ProductAttachmentId;
	public int ProductId;
	public Attachment AttachmentModel;
	public String CreatedDate;
	public String CreatedUser;
}
