/*
 * Request body naming one post by id; setId returns the request for chaining.
 */
package com.tormenix.xsb_richEditText.request;

public class ForumRecoveryRequest {
    public String id;

    public ForumRecoveryRequest setId(String id) {
        this.id = id;
        return this;
    }
}
