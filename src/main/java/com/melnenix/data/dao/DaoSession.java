/*
 * Builds one database session holding a DAO for each of the seven tables. Each DAO is registered
 * under the entity class it stores, so generic session calls find the DAO from an entity's class.
 * Each DAO gets its own clone of the configuration from DaoMaster with an identity scope of the
 * requested type, so cached entities belong to this session alone. The session also offers bulk
 * clearing of those caches and of stored data.
 */
package com.melnenix.data.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.MessageInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * DAO过程
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig imapItemConfig;
    private final DaoConfig chatMessageConfig;
    private final DaoConfig friendInfoConfig;
    private final DaoConfig imageInfoExtConfig;
    private final DaoConfig groupInfoConfig;
    private final DaoConfig groupPeopleInfoConfig;
    private final DaoConfig messageInfoConfig;
    private final DaoConfig messageInfoConfigAlt;

    private final ImageInfoExtDao imageInfoExtDao;
    private final GroupInfoDao groupInfoDao;
    private final GroupPeopleInfoDao groupPeopleInfoDao;
    private final IMapItemDao imapItemDao;
    private final ChatMessageDao chatMessageDao;
    private final FriendInfoDao friendInfoDao;
    private final MessageInfoDao messageInfoDao;

    /**
     * daoConfigMap comes from DaoMaster. Cloning before initIdentityScope leaves the shared
     * template untouched, so two sessions never share a cache.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // 存储的是执行类型配置信息..比如FriendInfoDao.class
        imapItemConfig = daoConfigMap.get(IMapItemDao.class).clone();
        imapItemConfig.initIdentityScope(type);

        chatMessageConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageConfig.initIdentityScope(type);

        friendInfoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoConfig.initIdentityScope(type);

        imageInfoExtConfig = daoConfigMap.get(ImageInfoExtDao.class).clone();
        imageInfoExtConfig.initIdentityScope(type);

        groupInfoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoConfig.initIdentityScope(type);

        groupPeopleInfoConfig = daoConfigMap.get(GroupPeopleInfoDao.class).clone();
        groupPeopleInfoConfig.initIdentityScope(type);

        messageInfoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoConfig.initIdentityScope(type);

        messageInfoConfigAlt = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoConfigAlt.initIdentityScope(type);

        // Each DAO is built from a configuration whose identity scope was already set above.
        imageInfoExtDao = new ImageInfoExtDao(imageInfoExtConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoConfig, this);
        groupPeopleInfoDao = new GroupPeopleInfoDao(groupPeopleInfoConfig, this);
        imapItemDao = new IMapItemDao(imapItemConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageConfig, this);


        friendInfoDao = new FriendInfoDao(friendInfoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoConfig, this);

        // 注册类型
        registerDao(ImageInfoExt.class, imageInfoExtDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupPepoleInfo.class, groupPeopleInfoDao);
        // ExtraRecord entities are handled by IMapItemDao, so a session insert or load of an
        // ExtraRecord goes through that DAO.
        registerDao(ExtraRecord.class, imapItemDao);
        registerDao(ChatMessageRecord.class, chatMessageDao);
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(MessageInfo.class, messageInfoDao);
    }

    /**
     * Empties the entity caches without touching the database, so the next load of a row reads it
     * fresh from its table.
     */
    public void clearIdentityScopes() {
        imapItemConfig.getIdentityScope().clear();
        chatMessageConfig.getIdentityScope().clear();
        friendInfoConfig.getIdentityScope().clear();
        imageInfoExtConfig.getIdentityScope().clear();
        groupInfoConfig.getIdentityScope().clear();
        groupPeopleInfoConfig.getIdentityScope().clear();
        messageInfoConfig.getIdentityScope().clear();
        messageInfoConfigAlt.getIdentityScope().clear();
    }

    /**
     * Runs the deletions in order inside one try. An SQLiteException from any of them skips the
     * remaining ones and is swallowed. Chat message rows are not deleted, and the message info
     * table loses only the rows whose IS_HISTORY is 0.
     */
    public void deleteAllData() {
        try {
            imageInfoExtDao.deleteAll();
            groupInfoDao.deleteAll();
            groupPeopleInfoDao.deleteAll();
            imapItemDao.deleteAll();
            friendInfoDao.deleteAll();
            messageInfoDao.deleteHistory();
        } catch (SQLiteException e) {
        }

    }

    /**
     * Each getter returns the same DAO instance for the life of this session.
     */
    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }


    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public GroupPeopleInfoDao getGroupPeopleInfoDao() {
        return groupPeopleInfoDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

    public ImageInfoExtDao getImageInfoExtDao() {
        return imageInfoExtDao;
    }
}
