// Stand-in, test side: the stub server's in-memory store (the backend's database); not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the backend's database: the in-memory store of the stub server (users, sessions,
 * SMS codes, images, groups, friends, client reports and the socket messages held for offline
 * users). It starts with the one account the app's code assumes, the shared guest (user id 3,
 * "guest" / "123456"). Tests read it to see what the app sent, e.g. the last SMS code per phone.
 */
public class StubStore {

    /** An account; the field names are those of the app's entity.UserInfo, so Gson writes it as such. */
    public static class User {
        public long id;
        public String loginName;
        public String pwd;
        public String email;
        public String nickName;
        public String mobilePhone;
        public String deskPhone;
        public String birthday;
        public String sex;
        public String address;
        public long headPic;
        public int userStatus;
    }

    /** An image file; users' heads are images too (UserInfo.headPic is an image id). */
    public static class Image {
        public long id;
        public long owner;
        public byte[] data;
        public String name;
        public String md5;
        public int rating;
        public String description;
        public long time;
        /** the voice note on the image (served as audio/download/{image id}), or null */
        public byte[] audio;
        public final List<Comment> comments = new ArrayList<>();

        /** The id the app plays the voice note by (its audioId): the image's, 0 when it has none. */
        public long audioId() {
            return audio == null ? 0 : id;
        }
    }

    /** A comment on an image; the field names are those of the app's entity.SquareComment. */
    public static class Comment {
        public long id;
        public long imageId;
        public long groupId;
        public long userId;
        public String userName;
        public long headpic;
        public String content;
        public long parentId;
        public long creatTime;
        public long updateTime;
        /** the square post commented on (CommentMsgInfo.squareId), 0 for an image in a group */
        public long squareId;
    }

    public static class Group {
        public long id;
        public String name;
        public String introduction;
        public long creator;
        public long avatar;
        public long time;
        /** member user id -> level */
        public final Map<Long, Integer> members = new LinkedHashMap<>();
        public final List<Long> images = new ArrayList<>();
        public final List<GroupMessage> messages = new ArrayList<>();
    }

    /** A group notice; the field names are those of the app's entity.MessageInfo. */
    public static class GroupMessage {
        public Integer type;
        public Integer status;
        public Long createTime;
        public Long memberId;
        public Long groupid;
        public Long itemId;
        public Long grouperId;
        public String grouperName;
        public String content;
        public String groupName;
        public String memberName;
    }

    /** The server side of a JSESSIONID. */
    public static class Session {
        public final String id;
        public Long userId;
        /** the phone whose password SMS code was checked (verifyPasswordSMS.do), for changePwdSMS.do */
        public String verifiedPhone;
        /** device fields the login carried (MacAddress, IMEI, ...) */
        public final Map<String, String> device = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** An image shared to the square; the field names are those of the app's entity.SquareImage. */
    public static class SquareImage {
        public long id;
        public long owner;
        public long imageId;
        /** the group a picture is seen in as a post of id 0 (SquareApi), 0 for the square's posts */
        public long groupid;
        public String description;
        public String publisherName;
        public long creatTime;
        public int rating;
        public int isOnsale;
        public double price;
        public int praiseNum;
        public int commentNum;
    }

    /** A client release offered by getClientVersion.do and served by downloadClient.do. */
    public static class Release {
        public int versionCode;
        public String versionName;
        public String versionDesc;
        public String versionDescEn;
        public boolean forced;
        public byte[] apk;
    }

    private final Random random = new Random();
    private long nextUserId = 4;
    private long nextImageId = 1;
    private long nextGroupId = 1;
    private long nextCommentId = 1;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> passwordSmsCodes = new HashMap<>();
    private final List<String> resetMails = new ArrayList<>();
    private final Map<Long, Image> images = new HashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    /** user id -> (friend id -> status, 1 = confirmed) */
    private final Map<Long, Map<Long, Integer>> friends = new HashMap<>();
    private final Map<Long, List<Long>> showCases = new HashMap<>();
    private final List<Praise> praises = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> clientReports = new ArrayList<>();
    private final List<Map<String, String>> exceptionReports = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> imageReports = new ArrayList<>();
    private final List<String> activationMails = new ArrayList<>();
    private final Map<Long, List<BaseSocketProtoBuf>> queued = new HashMap<>();
    /** saved collages (socket cmd 56) by collage id, and when each was saved (image/getcollageList, image/deleteCollage) */
    public final Map<Long, com.garretor.protobuf.SocketMessage.CollageMessage> collages = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<Long, Long> collageTimes = new java.util.concurrent.ConcurrentHashMap<>();
    private Release release;
    private long nextSquareId = 1;
    private final List<SquareImage> square = new ArrayList<>();

    public StubStore() {
        User guest = new User();
        guest.id = 3;
        guest.loginName = "guest";
        guest.pwd = "123456";
        guest.nickName = "guest";
        users.put(guest.id, guest);
    }

    // accounts

    /** The user whose login name, phone or e-mail is the given name. */
    public synchronized User findUser(String name) {
        for (User u : users.values()) {
            if (name.equals(u.loginName) || name.equals(u.mobilePhone) || name.equals(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized User addUser(String mobilePhone, String email, String pwd, String nickName) {
        User u = new User();
        u.id = nextUserId++;
        u.mobilePhone = mobilePhone;
        u.email = email;
        u.pwd = pwd;
        u.nickName = nickName;
        users.put(u.id, u);
        return u;
    }

    public synchronized void setPassword(long userId, String pwd) {
        users.get(userId).pwd = pwd;
    }

    // sessions

    /** The session of this id; one the store does not know yet is opened under that id. */
    public synchronized Session session(String id) {
        Session s = sessions.get(id);
        if (s == null) {
            s = new Session(id);
            sessions.put(id, s);
        }
        return s;
    }

    public synchronized Session newSession() {
        return session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
    }

    public synchronized Session existingSession(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void closeSession(String id) {
        sessions.remove(id);
    }

    /** Whether a session holds the user's login. */
    public synchronized boolean isLoggedIn(long userId) {
        for (Session s : sessions.values()) {
            if (s.userId != null && s.userId == userId) {
                return true;
            }
        }
        return false;
    }

    /** Drops every login, as when the server's sessions time out; the app must log in again. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    // SMS codes and mails

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** A new register code for the phone (sendSMS.do). */
    public synchronized String newSmsCode(String phone) {
        String code = newCode();
        smsCodes.put(phone, code);
        return code;
    }

    /** The last register code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    /** A new password code for the phone (sendPasswordSMS.do). */
    public synchronized String newPasswordSmsCode(String phone) {
        String code = newCode();
        passwordSmsCodes.put(phone, code);
        return code;
    }

    /** The last password code sent to the phone, or null. */
    public synchronized String passwordSmsCode(String phone) {
        return passwordSmsCodes.get(phone);
    }

    public synchronized void usePasswordSmsCode(String phone) {
        passwordSmsCodes.remove(phone);
    }

    public synchronized void addResetMail(String email) {
        resetMails.add(email);
    }

    /** The addresses a password-reset mail went to (user/forgetPwd.do), in order. */
    public synchronized List<String> resetMails() {
        return new ArrayList<>(resetMails);
    }

    // images

    public synchronized Image addImage(long owner, byte[] data, String name) {
        Image image = new Image();
        image.id = nextImageId++;
        image.owner = owner;
        image.data = data;
        image.name = name;
        image.md5 = md5(data);
        image.time = System.currentTimeMillis();
        images.put(image.id, image);
        return image;
    }

    public synchronized Image image(long id) {
        return images.get(id);
    }

    /** The image goes, and with it its places in the groups it was shared to. */
    public synchronized void removeImage(long id) {
        images.remove(id);
        for (Group g : groups.values()) {
            g.images.remove(Long.valueOf(id));
        }
    }

    public synchronized List<Image> imagesOf(long owner) {
        List<Image> list = new ArrayList<>();
        for (Image image : images.values()) {
            if (image.owner == owner) {
                list.add(image);
            }
        }
        return list;
    }

    // hot-spot marks (ImapApi)

    /** A mark on a group image; the field names are those of the app's HotSpotMark, which reads them with Gson. */
    public static class ImapMark {
        public long markId, groupId, imageId, resourceId, sortKey, createTime, updateTime;
        public int mode;
        public String md5, type, text;
        public double x, y, width;
        public float left, top, right, bottom;
        /** the file of a local-image or voice mark (image/setImap), served as image/downloadRes */
        public transient byte[] resource;
    }

    public final List<ImapMark> imapMarks = new ArrayList<>();

    /** Whether the image has marks in the group (its group-image status 1). */
    public synchronized boolean hasImap(long imageId, long groupId) {
        for (ImapMark m : imapMarks) {
            if (m.imageId == imageId && m.groupId == groupId) {
                return true;
            }
        }
        return false;
    }

    // groups and friends

    public synchronized Group group(long id) {
        return groups.get(id);
    }

    /** A new group of the creator, who is its first member (level 1). */
    public synchronized Group addGroup(String name, String introduction, long creator) {
        Group group = new Group();
        group.id = nextGroupId++;
        group.name = name;
        group.introduction = introduction;
        group.creator = creator;
        group.time = System.currentTimeMillis();
        group.members.put(creator, 1);
        return putGroup(group);
    }

    public synchronized void removeGroup(long id) {
        groups.remove(id);
    }

    public synchronized List<Group> allGroups() {
        return new ArrayList<>(groups.values());
    }

    /** A new comment by the user on the image, in the group (0: none). */
    public synchronized Comment addComment(long imageId, long groupId, User user, String content, long parentId) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.imageId = imageId;
        c.groupId = groupId;
        c.userId = user.id;
        c.userName = user.nickName;
        c.headpic = user.headPic;
        c.content = content;
        c.parentId = parentId;
        c.creatTime = c.updateTime = System.currentTimeMillis();
        images.get(imageId).comments.add(c);
        return c;
    }

    public synchronized Group putGroup(Group group) {
        groups.put(group.id, group);
        return group;
    }

    public synchronized List<Group> groupsOf(long userId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(userId)) {
                list.add(g);
            }
        }
        return list;
    }

    /** friend id -> status, for the user */
    public synchronized Map<Long, Integer> friendsOf(long userId) {
        Map<Long, Integer> map = friends.get(userId);
        return map == null ? new LinkedHashMap<Long, Integer>() : new LinkedHashMap<>(map);
    }

    public synchronized void setFriend(long userId, long friendId, int status) {
        Map<Long, Integer> map = friends.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(userId, map);
        }
        map.put(friendId, status);
    }

    public synchronized void removeFriend(long userId, long friendId) {
        Map<Long, Integer> map = friends.get(userId);
        if (map != null) {
            map.remove(friendId);
        }
    }

    /** The user's favourite images ("showcase"), oldest first; the live list. */
    public synchronized List<Long> showCase(long userId) {
        return showCases.computeIfAbsent(userId, k -> new ArrayList<Long>());
    }

    public synchronized List<Image> allImages() {
        return new ArrayList<>(images.values());
    }

    // praise and bills

    /** A praise of an image; the field names are the keys entity.MessageEntity reads. */
    public static class Praise {
        public long id;
        public long operateTime;
        public long imageId;
        public long sender;
        public long receiver;
        public long sendHeadpic;
        public long groupId;
        public String receiverName;
        public String senderName;
        /** the square post praised, 0 for an image in a group */
        public long squareId;
    }

    /** A payment; the field names are those of the app's entity.BillEntity (pay_type 2 recharge, 3 withdrawal). */
    public static class Bill {
        public long id;
        public long operate_time;
        public long payer;
        public String payerName;
        public long payee;
        public String payeeName;
        public float fund;
        public int pay_type;
        public String description;
        public long imageId;
    }

    public synchronized Praise addPraise(User sender, Image image, long groupId) {
        Praise p = new Praise();
        p.id = praises.size() + 1;
        p.operateTime = System.currentTimeMillis();
        p.imageId = image.id;
        p.sender = sender.id;
        p.senderName = sender.nickName;
        p.sendHeadpic = sender.headPic;
        p.receiver = image.owner;
        p.receiverName = users.get(image.owner).nickName;
        p.groupId = groupId;
        praises.add(p);
        return p;
    }

    public synchronized void removePraise(Praise p) {
        praises.remove(p);
    }

    public synchronized List<Praise> praises() {
        return new ArrayList<>(praises);
    }

    public synchronized Bill addBill(User payer, User payee, float fund, int payType, long imageId) {
        Bill b = new Bill();
        b.id = bills.size() + 1;
        b.operate_time = System.currentTimeMillis();
        b.payer = payer.id;
        b.payerName = payer.nickName;
        b.payee = payee.id;
        b.payeeName = payee.nickName;
        b.fund = fund;
        b.pay_type = payType;
        b.imageId = imageId;
        bills.add(b);
        return b;
    }

    public synchronized List<Bill> bills() {
        return new ArrayList<>(bills);
    }

    /** An order for a square or group picture; the field names are those of the app's entity.OrderInfo (status 0 unpaid, 1 paid). */
    public static class Order {
        public long id;
        public String orderId;
        public long squareId;
        public long imageId;
        public long buyer;
        public long owner;
        public String ownerName;
        public double price;
        public int status;
        public int rating;
        public String description;
        public long createTime;
        public long updateTime;
    }

    public synchronized Order addOrder(User buyer, SquareImage post) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.orderId = String.format("%d%06d", System.currentTimeMillis(), o.id);
        o.squareId = post.id;
        o.imageId = post.imageId;
        o.buyer = buyer.id;
        o.owner = post.owner;
        o.ownerName = users.get(post.owner).nickName;
        o.price = post.price;
        o.rating = post.rating;
        o.description = post.description;
        o.createTime = o.updateTime = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** The order of this orderId, or null. */
    public synchronized Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** A recharge of the user's wallet through Alipay: an order for no picture (imageId 0). */
    public synchronized Order addRecharge(User user, double amount) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.orderId = String.format("%d%06d", System.currentTimeMillis(), o.id);
        o.buyer = o.owner = user.id;
        o.ownerName = user.nickName;
        o.price = amount;
        o.createTime = o.updateTime = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    // wallets

    /** A user's wallet: the balance (yuan), the pay password (null until set), cash-out accounts and withdrawals. */
    public static class Wallet {
        public double balance;
        public String payPwd;
        public final List<CashAccount> accounts = new ArrayList<>();
        public final List<CashOrder> cashOrders = new ArrayList<>();
    }

    /** An account to withdraw to; the field names are those of the app's entity.PayAccountEntity. */
    public static class CashAccount {
        public long id;
        public int pay_type;
        public String accountNo;
        public long userId;
        public String accountDetail;
        public String accountName;
    }

    /** A withdrawal; the field names are those of the app's entity.WithdrawInfo. */
    public static class CashOrder {
        public float fund;
        public long operate_time;
        public String description;
        public String accountNo;
    }

    private final Map<Long, Wallet> wallets = new HashMap<>();

    public synchronized Wallet wallet(long userId) {
        return wallets.computeIfAbsent(userId, k -> new Wallet());
    }

    /**
     * Settles an unpaid order (status 1): a recharge goes into the buyer's wallet; a picture's price
     * goes into its owner's wallet (out of the buyer's when paid from it), and a bill records it.
     */
    public synchronized void settle(Order o, boolean fromWallet) {
        o.status = 1;
        o.updateTime = System.currentTimeMillis();
        if (o.imageId == 0) {
            wallet(o.buyer).balance += o.price;
            Bill b = addBill(users.get(o.buyer), users.get(o.buyer), (float) o.price, 2, 0);
            b.payer = 0;
            b.payerName = null;
            return;
        }
        if (fromWallet) {
            wallet(o.buyer).balance -= o.price;
        }
        wallet(o.owner).balance += o.price;
        addBill(users.get(o.buyer), users.get(o.owner), (float) o.price, 1, o.imageId);
    }

    /**
     * Alipay's notice to the backend that it was paid for the order. This build's Alipay pays
     * nothing, so only a test's Alipay gives one.
     */
    public synchronized void alipayPaid(String orderId) {
        Order o = order(orderId);
        if (o != null && o.status == 0) {
            settle(o, false);
        }
    }

    // the square

    /** The owner's stored image shared to the square, newest last. */
    public synchronized SquareImage shareToSquare(long owner, long imageId, String description) {
        SquareImage post = new SquareImage();
        post.id = nextSquareId++;
        post.owner = owner;
        post.imageId = imageId;
        post.description = description;
        post.publisherName = users.get(owner).nickName;
        post.creatTime = System.currentTimeMillis();
        post.rating = images.get(imageId).rating;
        square.add(post);
        return post;
    }

    public synchronized List<SquareImage> squareImages() {
        return new ArrayList<>(square);
    }

    public synchronized SquareImage squareImage(long id) {
        for (SquareImage post : square) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    public synchronized void removeSquareImage(SquareImage post) {
        square.remove(post);
    }

    // client reports

    public synchronized void addClientReport(Map<String, String> report) {
        clientReports.add(report);
    }

    /** The install reports (client/initialize), in order. */
    public synchronized List<Map<String, String>> clientReports() {
        return new ArrayList<>(clientReports);
    }

    public synchronized void addExceptionReport(Map<String, String> report) {
        exceptionReports.add(report);
    }

    /** The reports of client/exception, in order. */
    public synchronized List<Map<String, String>> exceptionReports() {
        return new ArrayList<>(exceptionReports);
    }

    public synchronized void addFeedback(Map<String, String> report) {
        feedback.add(report);
    }

    /** The feedback sent (user/feedback), in order, each with the sender's userId. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized void addActivationMail(String email) {
        activationMails.add(email);
    }

    /** The addresses an activation mail went to (user/activingEmail), in order. */
    public synchronized List<String> activationMails() {
        return new ArrayList<>(activationMails);
    }

    public synchronized void addImageReport(Map<String, String> report) {
        imageReports.add(report);
    }

    /** The reports of images (image/report), in order, each with the reporter's userId. */
    public synchronized List<Map<String, String>> imageReports() {
        return new ArrayList<>(imageReports);
    }

    public synchronized Release release() {
        return release;
    }

    public synchronized void setRelease(Release release) {
        this.release = release;
    }

    // socket messages for offline users

    public synchronized void queue(long userId, BaseSocketProtoBuf msg) {
        List<BaseSocketProtoBuf> list = queued.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            queued.put(userId, list);
        }
        list.add(msg);
    }

    /** The messages held for the user, in order. */
    public synchronized List<BaseSocketProtoBuf> queued(long userId) {
        List<BaseSocketProtoBuf> list = queued.get(userId);
        return list == null ? new ArrayList<BaseSocketProtoBuf>() : new ArrayList<>(list);
    }

    public synchronized List<BaseSocketProtoBuf> takeQueued(long userId) {
        List<BaseSocketProtoBuf> list = queued.remove(userId);
        return list == null ? new ArrayList<BaseSocketProtoBuf>() : list;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
