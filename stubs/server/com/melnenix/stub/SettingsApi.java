// Stand-in, test side: the backend's account, showcase, feedback and report endpoints; not the real server.
package com.melnenix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's account settings (profile fields, head picture, phone number with an
 * SMS code, e-mail, password, e-mail activation), the user's showcase of favourite images, and the
 * feedback and image reports the app sends, answered from the StubStore for the logged-in user.
 * SMS codes and activation mails are kept in the store instead of being sent.
 */
class SettingsApi {
    private final StubStore store;
    private final Gson gson = new Gson();
    private final Map<String, HttpApi.Endpoint> endpoints;

    SettingsApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        this.endpoints = endpoints;
        endpoints.put("user/editUserInfo.do", this::editUserInfo);
        endpoints.put("user/changeHeadPic", this::changeHeadPic);
        endpoints.put("user/sendEditPhoneNumSMS", this::sendEditPhoneSms);
        endpoints.put("user/editPhoneNum", this::editPhoneNum);
        endpoints.put("user/changeEmail", this::changeEmail);
        endpoints.put("user/changePwd.do", this::changePassword);
        endpoints.put("user/activingEmail", this::activateEmail);
        endpoints.put("image/changeShowCase", this::changeShowCase);
        endpoints.put("user/feedback", this::feedback);
        endpoints.put("image/report", this::report);
    }

    /** The logged-in user, or null after answering 401. */
    private StubStore.User user(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
        }
        return user;
    }

    /** The profile fields sent (nickName, sex "1"/"0", deskPhone, birthday, address) are changed; a blank nickName is refused. */
    private void editUserInfo(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        if (call.params.containsKey("nickName") && call.param("nickName") == null) {
            call.json(222005, "Enter a nickname", null);
            return;
        }
        String sex = call.param("sex");
        if (sex != null && !sex.equals("0") && !sex.equals("1")) {
            call.json(222006, "Unknown sex", null);
            return;
        }
        synchronized (store) {
            user.nickName = call.param("nickName") != null ? call.param("nickName") : user.nickName;
            user.sex = sex != null ? sex : user.sex;
            user.deskPhone = call.param("deskPhone") != null ? call.param("deskPhone") : user.deskPhone;
            user.birthday = call.param("birthday") != null ? call.param("birthday") : user.birthday;
            user.address = call.param("address") != null ? call.param("address") : user.address;
        }
        call.json(220000, "ok", null);
    }

    /** Multipart file headPic: stored as the user's head picture; result: its image id. */
    private void changeHeadPic(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        byte[] pic = call.files.get("headPic");
        if (pic == null || pic.length == 0) {
            call.json(222005, "No picture", null);
            return;
        }
        long id = store.addImage(user.id, pic, "headPic").id;
        synchronized (store) {
            user.headPic = id;
        }
        call.json(220000, "ok", new JsonPrimitive(id));
    }

    /** mobilePhone: for the logged-in user, a code as sendSMS.do gives one (for a number no account uses yet). */
    private void sendEditPhoneSms(HttpApi.Call call) throws IOException {
        if (user(call) != null) {
            endpoints.get("sendSMS.do").handle(call);
        }
    }

    /** phoneNum + smsCode (the code sent to that number): the user's phone number becomes it. */
    private void editPhoneNum(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        String phone = call.param("phoneNum");
        String code = call.param("smsCode");
        if (phone == null || code == null) {
            call.json(222005, "Enter the phone number and the SMS code", null);
            return;
        }
        if (!code.equals(store.smsCode(phone))) {
            call.json(222006, "Wrong SMS code", null);
            return;
        }
        if (store.findUser(phone) != null) {
            call.json(221004, "This phone number is already registered", null);
            return;
        }
        store.useSmsCode(phone);
        synchronized (store) {
            user.mobilePhone = phone;
        }
        call.json(220000, "ok", null);
    }

    /** email + pwd (the account's password): the user's e-mail address becomes it. */
    private void changeEmail(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        String email = call.param("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.json(221001, "Not an e-mail address", null);
            return;
        }
        if (!user.pwd.equals(call.param("pwd"))) {
            call.json(201002, "Wrong password", null);
            return;
        }
        StubStore.User owner = store.findUser(email);
        if (owner != null && owner != user) {
            call.json(221005, "This e-mail address is already used", null);
            return;
        }
        synchronized (store) {
            user.email = email;
        }
        call.json(220000, "ok", null);
    }

    /** pwd (the present password), newpwd + confirmPwd; result: the user. */
    private void changePassword(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        String pwd = call.param("newpwd");
        if (!user.pwd.equals(call.param("pwd"))) {
            call.json(201002, "Wrong password", null);
            return;
        }
        if (pwd == null || !pwd.equals(call.param("confirmPwd"))) {
            call.json(222006, "The passwords differ", null);
            return;
        }
        store.setPassword(user.id, pwd);
        call.json(220000, "ok", gson.toJsonTree(user));
    }

    /** An activation mail to the user's e-mail address (kept in the store; no mail goes out). */
    private void activateEmail(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        if (user.email == null) {
            call.json(222005, "No e-mail address", null);
            return;
        }
        store.addActivationMail(user.email);
        call.json(220000, "ok", null);
    }

    /** type 1 adds, type 0 removes the user's own images imageId[] (at most 12 in all); result: the showcase ids. */
    private void changeShowCase(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        String type = call.param("type");
        List<String> ids = call.params("imageId[]");
        if (ids.isEmpty() || !"0".equals(type) && !"1".equals(type)) {
            call.json(222005, "No image", null);
            return;
        }
        synchronized (store) {
            List<Long> showCase = store.showCase(user.id);
            for (String id : ids) {
                StubStore.Image image = store.image(Long.parseLong(id));
                if (image == null || image.owner != user.id) {
                    call.json(222006, "Not your image", null);
                    return;
                }
            }
            for (String id : ids) {
                Long imageId = Long.valueOf(id);
                if ("0".equals(type)) {
                    showCase.remove(imageId);
                } else if (!showCase.contains(imageId)) {
                    if (showCase.size() >= 12) {
                        call.json(222006, "The showcase already holds 12 images", null);
                        return;
                    }
                    showCase.add(imageId);
                }
            }
            call.json(220000, "ok", gson.toJsonTree(showCase));
        }
    }

    /** description and the phone's details are kept with the sender. */
    private void feedback(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        if (call.param("description") == null) {
            call.json(222005, "Write the feedback first", null);
            return;
        }
        Map<String, String> feedback = call.singleParams();
        feedback.put("userId", String.valueOf(user.id));
        store.addFeedback(feedback);
        call.json(220000, "ok", null);
    }

    /** imageId with groupId or squareId, and content: the report is kept with the reporter. */
    private void report(HttpApi.Call call) throws IOException {
        StubStore.User user = user(call);
        if (user == null) {
            return;
        }
        String imageId = call.param("imageId");
        if (imageId == null || store.image(Long.parseLong(imageId)) == null) {
            call.json(222006, "No such image", null);
            return;
        }
        Map<String, String> report = call.singleParams();
        report.put("userId", String.valueOf(user.id));
        store.addImageReport(report);
        call.json(220000, "ok", null);
    }
}
