/*
 * Names a picture group and holds its list of paths, which callers fill through the getter.
 */
package com.calnetec.chat.morefunc.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Local pictures of one folder, newest first.
 */
public class PictureGroup {

    private String groupName;
    /**
     * Starts empty and is returned itself, not a copy, so adding to the getter's result changes
     * the group.
     */
    private List<String> picturePaths = new ArrayList<>();

    public PictureGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getPicturePaths() {
        return picturePaths;
    }
}
