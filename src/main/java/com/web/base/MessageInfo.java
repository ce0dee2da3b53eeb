/*
 * Title and content that Gson fills from JSON fields of the same names; being Serializable lets it
 * travel as an Intent extra.
 */
package com.web.base;

import java.io.Serializable;

/**
 * A push message: its title and content.
 */
public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
