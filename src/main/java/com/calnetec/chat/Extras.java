/*
 * String constants used as keys, each naming one value such as a logo, the receiver's name or id,
 * a message, or one or several picture paths.
 */
package com.calnetec.chat;

public interface Extras {
    String RECEIVER_LOGO = "receiver_logo";
    String SENDER_LOGO = "sender_logo";
    String RECEIVER_NAME = "receiver_name";
    String RECEIVER_ID = "receiver_id";
    String EM_MESSAGE_ACTION = "EM_MESSAGE_action";
    String EM_MESSAGE = "em_message"; // emmessage 的 key
    String EM_KF_MESSAGE = "em_kf_message"; // emkfmessage 的 key

    String PICTURE_PATH = "picture_path";
    String PICTURE_PATH_LIST = "picture_path_list";
}
