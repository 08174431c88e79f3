// Stand-in, test side: the stub server's REST endpoints (the backend's HTTP API); not the real server.
package com.melnenix.stub;

import com.garretor.android.pojo.probuffer.AndroidProBuffer;
import com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture;
import com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture;
import com.garretor.group.pojo.probuffer.GroupRecentImageProBuffer.GroupRecentImageStruture;
import com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture;
import com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's REST API: the endpoints the app calls under
 * AppConfig.ServerAddress.baseUrl, answered from the StubStore in the forms the app's parsers read
 * (JSON {errorState, description, result} with 220000 = done, as common.JsonResponseListener and
 * entity.RequestInfo2 read it; protobuf AndroidStruture for user/getAllMessage). Form and query
 * parameters are read alike, GET or POST. The session is the JSESSIONID cookie: a call without
 * one that needs a session gets a new one in Set-Cookie; a call that needs a logged-in user and
 * has none gets HTTP 401, which the app's TicketAuthenticator answers by logging in again.
 */
public class HttpApi implements HttpHandler {

    interface Endpoint {
        void handle(Call call) throws IOException;
    }

    private final StubStore store;
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    public HttpApi(StubStore store, SocketService socket) {
        this.store = store;
        new GroupsApi(store, socket, endpoints);
        new SessionApi(store, endpoints);
        new SquareApi(store, socket, endpoints);
        new ContactsApi(store, socket, endpoints);
        new SettingsApi(store, endpoints);
        new AlbumApi(store, endpoints);
        new CollageApi(store, endpoints);
        new WalletApi(store, endpoints);
        new ImapApi(store, endpoints);
        endpoints.put("user/login.do", this::login);
        endpoints.put("user/register.do", this::register);
        endpoints.put("sendSMS.do", this::sendSms);
        endpoints.put("sendPasswordSMS.do", this::sendPasswordSms);
        endpoints.put("verifyPasswordSMS.do", this::verifyPasswordSms);
        endpoints.put("user/changePwdSMS.do", this::changePasswordBySms);
        endpoints.put("user/forgetPwd.do", this::forgetPassword);
        endpoints.put("client/initialize", this::initializeClient);
        endpoints.put("user/getAllMessage", this::getAllMessage);
        endpoints.put("user/userExit.do", this::userExit);
        endpoints.put("getClientVersion.do", this::getClientVersion);
        endpoints.put("downloadClient.do", this::downloadClient);
        endpoints.put("client/exception", this::clientException);
        endpoints.put("group/getGroupMessage", this::getGroupMessage);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                // a path that ends in an id (".../{id}") goes to the endpoint of its folder
                endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (endpoint != null) {
                endpoint.handle(call);
            } else if (path.startsWith("image/download/")) {
                downloadImage(call, path.substring("image/download/".length()));
            } else {
                call.status(404);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    // accounts

    /** loginName (name, phone or e-mail) + pwd, and the device fields; result: the user. */
    private void login(Call call) throws IOException {
        String name = call.param("loginName");
        String pwd = call.param("pwd");
        if (name == null || pwd == null) {
            call.json(222005, "Enter the account and the password", null);
            return;
        }
        StubStore.User user = store.findUser(name);
        if (user == null) {
            call.json(221010, "No such account", null);
            return;
        }
        if (!user.pwd.equals(pwd)) {
            call.json(201002, "Wrong password", null);
            return;
        }
        StubStore.Session session = call.session(true);
        session.userId = user.id;
        for (String key : new String[] {"MacAddress", "IMEI", "SysVersion", "NetWorkCountryIso", "ConnectTypeName", "ProductName"}) {
            session.device.put(key, call.param(key));
        }
        call.json(220000, "ok", userJson(user));
    }

    /** registerType phone (mobilePhone, smsCode) or email (email); pwd, confirmPwd, nickName; result: the user. */
    private void register(Call call) throws IOException {
        String type = call.param("registerType");
        String pwd = call.param("pwd");
        String nickName = call.param("nickName");
        if (pwd == null || nickName == null) {
            call.json(222005, "Enter the password and the nickname", null);
            return;
        }
        if (!pwd.equals(call.param("confirmPwd"))) {
            call.json(222006, "The passwords differ", null);
            return;
        }
        StubStore.User user;
        if ("phone".equals(type)) {
            String phone = call.param("mobilePhone");
            String code = call.param("smsCode");
            if (phone == null || code == null) {
                call.json(222005, "Enter the phone number and the SMS code", null);
                return;
            }
            if (store.findUser(phone) != null) {
                call.json(221004, "This phone number is already registered", null);
                return;
            }
            if (!code.equals(store.smsCode(phone))) {
                call.json(222006, "Wrong SMS code", null);
                return;
            }
            store.useSmsCode(phone);
            user = store.addUser(phone, null, pwd, nickName);
        } else if ("email".equals(type)) {
            String email = call.param("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                call.json(221001, "Not an e-mail address", null);
                return;
            }
            if (store.findUser(email) != null) {
                call.json(221005, "This e-mail address is already used", null);
                return;
            }
            user = store.addUser(null, email, pwd, nickName);
        } else {
            call.json(222006, "Unknown register type", null);
            return;
        }
        call.json(220000, "ok", userJson(user));
    }

    /** mobilePhone: a register code for a number not yet registered (kept in the store; no SMS goes out). */
    private void sendSms(Call call) throws IOException {
        String phone = call.param("mobilePhone");
        if (phone == null) {
            call.json(222005, "Enter the phone number", null);
            return;
        }
        if (store.findUser(phone) != null) {
            call.json(221004, "This phone number is already registered", null);
            return;
        }
        store.newSmsCode(phone);
        call.json(220000, "ok", null);
    }

    /** mobilePhone: a password code for a registered number. */
    private void sendPasswordSms(Call call) throws IOException {
        String phone = call.param("mobilePhone");
        if (phone == null) {
            call.json(222005, "Enter the phone number", null);
            return;
        }
        if (store.findUser(phone) == null) {
            call.json(221010, "No such account", null);
            return;
        }
        store.newPasswordSmsCode(phone);
        call.json(220000, "ok", null);
    }

    /** mobilePhone + smsCodePwd: the session remembers the checked phone for changePwdSMS.do. */
    private void verifyPasswordSms(Call call) throws IOException {
        String phone = call.param("mobilePhone");
        String code = call.param("smsCodePwd");
        if (phone == null || code == null) {
            call.json(222005, "Enter the SMS code", null);
            return;
        }
        if (!code.equals(store.passwordSmsCode(phone))) {
            call.json(222006, "Wrong SMS code", null);
            return;
        }
        store.usePasswordSmsCode(phone);
        call.session(true).verifiedPhone = phone;
        call.json(220000, "ok", null);
    }

    /** newpwd + confirmPwd, for the phone this session checked. */
    private void changePasswordBySms(Call call) throws IOException {
        StubStore.Session session = call.session(false);
        String pwd = call.param("newpwd");
        if (session == null || session.verifiedPhone == null) {
            call.json(222006, "Check the SMS code first", null);
            return;
        }
        if (pwd == null || !pwd.equals(call.param("confirmPwd"))) {
            call.json(222006, "The passwords differ", null);
            return;
        }
        store.setPassword(store.findUser(session.verifiedPhone).id, pwd);
        session.verifiedPhone = null;
        call.json(220000, "ok", null);
    }

    /** email: a reset mail for a registered address (kept in the store; no mail goes out). */
    private void forgetPassword(Call call) throws IOException {
        String email = call.param("email");
        if (email == null) {
            call.json(222005, "Enter the e-mail address", null);
            return;
        }
        if (store.findUser(email) == null) {
            call.json(221010, "No such account", null);
            return;
        }
        store.addResetMail(email);
        call.json(220000, "ok", null);
    }

    /** The install report (time, imei, productName, macAddress, osVersion, swVersion, source) is kept. */
    private void initializeClient(Call call) throws IOException {
        store.addClientReport(call.singleParams());
        call.json(220000, "ok", null);
    }

    /** time, client, exception are kept. */
    private void clientException(Call call) throws IOException {
        store.addExceptionReport(call.singleParams());
        call.json(220000, "ok", null);
    }

    /** Ends the session's login. */
    private void userExit(Call call) throws IOException {
        StubStore.Session session = call.session(false);
        if (session != null) {
            store.closeSession(session.id);
        }
        call.json(220000, "ok", null);
    }

    /** The logged-in user's own images, groups and friends, as DataSync.loadUserData reads them. */
    private void getAllMessage(Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return;
        }
        UserMediumStruture.Builder media = UserMediumStruture.newBuilder();
        for (StubStore.Image image : store.imagesOf(user.id)) {
            media.addOwnMedium(UserMediumStruture.OwnMedium.newBuilder()
                    .setImageId(image.id)
                    .setSourceId(image.owner)
                    .setRating(image.rating)
                    .setMd5Code(image.md5)
                    .setImageName(image.name == null ? "" : image.name)
                    .setDescription(image.description == null ? "" : image.description)
                    .setDateTime(UserMediumStruture.DateTime.newBuilder().setCalendarTime(image.time))
                    .addAllAudioUnit(image.audio == null ? new ArrayList<UserMediumStruture.AudioUnit>()
                            : List.of(UserMediumStruture.AudioUnit.newBuilder().setAudioId(image.id).build())));
        }
        MemberGroupStruture.Builder groups = MemberGroupStruture.newBuilder();
        for (StubStore.Group group : store.groupsOf(user.id)) {
            GroupMemberStruture.Builder members = GroupMemberStruture.newBuilder();
            for (Map.Entry<Long, Integer> member : group.members.entrySet()) {
                StubStore.User u = store.user(member.getKey());
                members.addMemberInfo(GroupMemberStruture.MemberInfo.newBuilder()
                        .setUserId(u.id).setLevel(member.getValue()).setNickName(u.nickName).setHeadPic(u.headPic));
            }
            GroupRecentImageStruture.Builder recent = GroupRecentImageStruture.newBuilder();
            for (long imageId : group.images) {
                StubStore.Image image = store.image(imageId);
                recent.addRecentImage(GroupRecentImageStruture.RecentImage.newBuilder()
                        .setImageId(image.id).setSupplierId(image.owner).setRating(image.rating)
                        .setCreateTime(GroupRecentImageStruture.DateTime.newBuilder().setCalendarTime(image.time)));
            }
            groups.addGroupInfo(MemberGroupStruture.GroupInfo.newBuilder()
                    .setGroupId(group.id).setGroupName(group.name).setAvatar(group.avatar).setCreatorId(group.creator)
                    .setGroupMemberStruture(members).setRecentImageStruture(recent)
                    .setMemberCount(group.members.size()).setMediaCount(group.images.size()));
        }
        FriendAssoStruture.Builder friends = FriendAssoStruture.newBuilder();
        for (Map.Entry<Long, Integer> friend : store.friendsOf(user.id).entrySet()) {
            StubStore.User u = store.user(friend.getKey());
            friends.addFriendInfor(FriendAssoStruture.FriendInfor.newBuilder()
                    .setFriendId(u.id).setNickName(u.nickName)
                    .setLoginName(u.mobilePhone != null ? u.mobilePhone : u.email != null ? u.email : u.loginName)
                    .setStatus(friend.getValue()).setAvatar(u.headPic));
        }
        byte[] body = AndroidProBuffer.AndroidStruture.newBuilder()
                .setUserMediumStruture(media).setMemberGroupStruture(groups).setFriendAssoStruture(friends)
                .build().toByteArray();
        call.bytes("application/x-protobuf", body);
    }

    /** userId + groupId[]: the notices of those groups the user is a member of (entity.MessageInfo). */
    private void getGroupMessage(Call call) throws IOException {
        String userId = call.param("userId");
        if (userId == null) {
            call.json(222005, "No user", null);
            return;
        }
        List<StubStore.GroupMessage> messages = new ArrayList<>();
        for (String groupId : call.params("groupId[]")) {
            StubStore.Group group = store.group(Long.parseLong(groupId));
            if (group != null && group.members.containsKey(Long.parseLong(userId))) {
                messages.addAll(group.messages);
            }
        }
        call.json(220000, "ok", gson.toJsonTree(messages));
    }

    // client updates

    /** type, versionCode, versionName, versionType, CHANNEL; result: entity.VersionInfo (type 0 current, 1 newer, 2 forced). */
    private void getClientVersion(Call call) throws IOException {
        String code = call.param("versionCode");
        if (code == null) {
            call.json(222005, "No version", null);
            return;
        }
        StubStore.Release release = store.release();
        JsonObject info = new JsonObject();
        if (release != null && release.versionCode > Integer.parseInt(code)) {
            info.addProperty("versionCode", release.versionCode);
            info.addProperty("versionName", release.versionName);
            info.addProperty("versionDesc", release.versionDesc);
            info.addProperty("versionDesc_En", release.versionDescEn);
            info.addProperty("MD5", StubStore.md5(release.apk));
            info.addProperty("size", release.apk.length);
            info.addProperty("type", release.forced ? 2 : 1);
        } else {
            info.addProperty("versionCode", Integer.parseInt(code));
            info.addProperty("versionName", call.param("versionName"));
            info.addProperty("type", 0);
        }
        call.json(220000, "ok", info);
    }

    /** type, versionCode, versionName, versionType, MacAddress: the APK of the offered release. */
    private void downloadClient(Call call) throws IOException {
        StubStore.Release release = store.release();
        String code = call.param("versionCode");
        if (release == null || code == null || release.versionCode != Integer.parseInt(code)) {
            call.status(404);
            return;
        }
        call.bytes("application/vnd.android.package-archive", release.apk);
    }

    // files

    /** image/download/{id}[?type=small][&userId=]: the stored image (the small form is the same file). */
    private void downloadImage(Call call, String id) throws IOException {
        StubStore.Image image = id.matches("\\d+") ? store.image(Long.parseLong(id)) : null;
        if (image == null) {
            call.status(404);
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image.data));
        call.bytes(type == null ? "application/octet-stream" : type, image.data);
    }

    private JsonElement userJson(StubStore.User user) {
        return gson.toJsonTree(user);
    }

    /** One request: its parameters, its session, and the answer. */
    class Call {
        final HttpExchange exchange;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /** the file parts of a multipart/form-data body (FileUploader), by part name */
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0].trim(), body);
            } else {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** Parts "--boundary CRLF headers CRLF CRLF content CRLF"; a part with a filename is a file. */
        private void parseMultipart(String boundary, byte[] body) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                    continue;
                }
                String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headEnd).contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        /** The first value, or null when missing or blank (the app's encoder sends null as a blank). */
        String param(String key) {
            List<String> values = params.get(key);
            return values == null || values.get(0).trim().isEmpty() ? null : values.get(0);
        }

        List<String> params(String key) {
            List<String> values = params.get(key);
            return values == null ? new ArrayList<String>() : values;
        }

        Map<String, String> singleParams() {
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                map.put(e.getKey(), e.getValue().get(0));
            }
            return map;
        }

        String cookieSessionId() {
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    for (String cookie : header.split(";")) {
                        cookie = cookie.trim();
                        if (cookie.startsWith("JSESSIONID=")) {
                            return cookie.substring("JSESSIONID=".length());
                        }
                    }
                }
            }
            return null;
        }

        /** The cookie's session; with create, a call without a cookie gets a new one, sent in Set-Cookie. */
        StubStore.Session session(boolean create) {
            String id = cookieSessionId();
            if (id != null) {
                return create ? store.session(id) : store.existingSession(id);
            }
            if (!create) {
                return null;
            }
            StubStore.Session session = store.newSession();
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/");
            return session;
        }

        StubStore.User loggedInUser() {
            StubStore.Session session = session(false);
            return session == null || session.userId == null ? null : store.user(session.userId);
        }

        /** A null result is written as JSON null, which both JsonResponseListener and Gson (RequestInfo2) read as none. */
        void json(int errorState, String description, JsonElement result) throws IOException {
            JsonObject o = new JsonObject();
            o.addProperty("errorState", errorState);
            o.addProperty("description", description);
            o.add("result", result == null ? JsonNull.INSTANCE : result);
            bytes("application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        void bytes(String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }

        void status(int code) throws IOException {
            exchange.sendResponseHeaders(code, -1);
        }
    }
}
