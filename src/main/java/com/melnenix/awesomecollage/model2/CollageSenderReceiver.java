/*
 * Builds collage protobuf socket messages, sends them through CoreService, and matches the
 * server's acknowledgements back to per-request callbacks. Every send goes through
 * sendSocketMessageWithTimeout. It stamps the message with an id from nextRequestId and, when a
 * callback is given, records that id in the static handlers and pendings maps. When the timeout is
 * positive it also arms a task on the shared Timer. Replies with cmd 200 or 400 reach
 * onEventAsync, which looks the id up, calls onOk or onError and removes the entry, while the
 * timer task calls onTimeout if the entry is still there when it fires. Other incoming cmds (36,
 * 50, 51, 52, 53, 55) are decoded in onEventAsync and passed to the CollageManager. Many table
 * operations return early unless the table is in mode 2, which requestTableId sets once the server
 * returns a table id.
 */
package com.melnenix.awesomecollage.model2;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.fregment.AppConfig;
import com.melnenix.service.CoreService;
import com.melnenix.util.Md5Hasher;
import com.garretor.protobuf.SocketMessage;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.CollageItemBase;
import com.garretor.protobuf.SocketMessage.CollageMessage;
import com.garretor.protobuf.SocketMessage.CollageZorder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance registers itself with the default EventBus when it is built, so every live
 * instance receives each posted BaseSocketProtoBuf through onEventAsync. The request maps and the
 * timer are static and shared by all instances, while the id counter belongs to each instance.
 */
public class CollageSenderReceiver {
   
   /**
    * Callback handed to sendSocketMessageWithTimeout. onOk receives the whole cmd 200 reply, so it
    * can read fields such as the server-assigned item id. onError runs on a cmd 400 reply.
    * onTimeout runs on the Timer thread when a positive timeout elapses and the request is still
    * registered in both maps.
    */
   public static interface SendCallback {
      public void onOk(BaseSocketProtoBuf pb);
      public void onTimeout();
      public void onError();
   }

   /**
    * Supplies the current user id that goes into every message's sender field. It is also the
    * target of each update that onEventAsync decodes from incoming messages.
    */
   CollageManager controller;
   
   /**
    * Its single background thread runs all timeout tasks. The constructor replaces it with a new
    * Timer, so tasks scheduled after a construction go to the newest Timer.
    */
   static Timer timeoutTimer = new Timer(); 

   /**
    * Registering here is what makes onEventAsync reachable. Without it, no incoming message or
    * acknowledgement would be dispatched, and a registered callback could only end through its
    * timer.
    */
   public CollageSenderReceiver(CollageManager controller) {
      timeoutTimer = new Timer();
      this.controller = controller;
      EventBus.getDefault().register(this);
   }
   
   /**
    * 这个变量用于记录请求计数器，请求的发送，需要一个id
    */
   long requestCounter = 53;
   
   /**
    * Both maps are keyed by ids from nextRequestId. handlers holds the caller's callback, and
    * pendings holds 17 while the request is in flight. Both are static, so every
    * instance shares them, and they are read from the timer thread and the event thread.
    */
   static Map<Long, SendCallback> handlers = new ConcurrentHashMap<Long, SendCallback>();
   static Map<Long, Integer> pendings = new ConcurrentHashMap<Long, Integer>();
   
   /**
    * 从handlers和pendings 移除这个请求
    */
   public static void removeRequest(long requestId){
      // Called right after a callback has run. A later reply or timer task with the same id then
      // fails isRequestPending and does nothing.
      handlers.remove(requestId);
      pendings.remove(requestId);
   }
   
   /**
    * 判断这个请求是否正在进行中
    */
   public static boolean isRequestPending(long requestId) {
      // A request counts as pending only when its id is in both maps. If the id is in just one
      // map, that leftover entry is removed here and false is returned. For example, an id with a
      // handler but no pendings entry reports not pending and also loses its handler, so the check
      // doubles as cleanup.
      boolean handlerpending = handlers.containsKey(requestId);
      boolean pendingpending = pendings.containsKey(requestId);
      if(!handlerpending || !pendingpending){
         if (handlerpending) {
            handlers.remove(requestId);
         }
         if (pendingpending) {
            pendings.remove(requestId);
         }
      }
      return handlerpending && pendingpending;
   }

   /**
    * 返回下一个请求id
    */
   public long nextRequestId() {
      // Post-increment returns the current value and then advances it, for example 53 and then 54.
      // The long is later cast to int for the wire.
      return requestCounter++;
   }
  
   /**
    * Accepts an invitation to table collageId with cmd 53 and waits up to 30 s (30000 ms). On success
    * a new CollageTable is registered with the manager and filled from the reply. The
    * InvitationCallback gets onAccepted on success, onDismissed on timeout, or onFailed on error.
    */
   public void sendYesToInvite(final long collageId, long inviter, final CollageManager.InvitationCallback callback){
      // Only the table id and operation -1 are set. onOk copies the reply's u values, cloth id and
      // item list into a fresh table.
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      
      CollageMessage.Builder cmb = CollageMessage.newBuilder();

      cmb.setId(collageId);
      cmb.setOperation(-1);
      
      
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCmd(53);
      pbb.setCollageMessage(cmb);
      
      controller.findTable(collageId);
      
      
      sendSocketMessageWithTimeout(pbb, 30000L, new SendCallback() {
         
         @Override
         public void onTimeout() {
            if (callback != null) {
               callback.onDismissed();
            }
            Logger.infoWithTag(TAG, "sayYesToInvite onTimeout ");
         }
         
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            //初始化新的Table对象！！
            CollageManager ccm = CollageManager.getInstance(null);
            // The new table is handed to the manager before anything is copied into it from the
            // reply.
            CollageTable ctb = new CollageTable();
            ccm.addTable(ctb);
            ctb.getGroupId();
            // Wires the table to the manager and to this sender object, so the table's own later
            // requests come back through this class.
            ctb.setCacheManager(ccm);
            ctb.setRequestManager(CollageSenderReceiver.this);
            
            
            // The table keeps the requested collageId as its active id.
            ctb.setActiveId(collageId);
            
            CollageMessage cm = pbb.getCollageMessage();
            
            // The reply's repeated u values go to addIndexEntries. requestTableId fills the same u
            // field with invitee ids when it creates a table.
            ctb.addIndexEntries(cm.getUList());
            
            List<CollageItemBase> itemlist = cm.getCollageItemBaseList();
            long activeId = cm.getId();
            // The reply's cloth id becomes the anchor id. ensureImageUploaded and
            // netRequestSetTableCloth read that anchor id later.
            ctb.setAnchorId(cm.getClothId());
            // Copies each item's ids, transform, size and z-order from the reply into a new CollageItem.
            for (int i=0; i<itemlist.size(); ++i){
               CollageItemBase item = itemlist.get(i);
               long itemId = item.getId();
               
               long ownerId = item.getOwner();
               long imageId = item.getImageId();
               
               float x = item.getX();
               float y = item.getY();
               
               float pivotX = item.getPivotX();
               float pivotY = item.getPivotY();
               
               int zOrder = item.getZorder();
               
               float alpha = item.getAlpha();
               float rotationAngle = item.getRotate();
               float scale = item.getScale();
               float w = item.getW();
               float h = item.getH();
               
               CollageItem ci = new CollageItem();
               
               ctb.addItem(ci);
               
               ci.setItemId(itemId);
               ci.setOwnerId(ownerId);
               ci.setImageId(imageId);
               
               ci.setX(x);
               ci.setY(y);
               ci.setPivotX(pivotX);
               ci.setPivotY(pivotY);
               
               // Applies the server's z-order through setZOrderIfChanged, the same call
               // addCollageItem uses when it stores an acknowledged z-order.
               ci.setZOrderIfChanged(zOrder);
               
               ci.setAlpha(alpha);
               ci.setRotation(rotationAngle);
               ci.setScale(scale);
               ci.setWidth(w);
               ci.setHeight(h);
            }
            
            // onAccepted runs only after the loop has copied every item in the reply. A listener
            // therefore sees the table with all of its items.
            if (callback != null) {
               callback.onAccepted();
            }
            Logger.infoWithTag(TAG, "sayYesToInvite onOk " + pbb.toString());
         }
         
         @Override
         public void onError() {
            if (callback != null) {
               callback.onFailed();
            }
            Logger.infoWithTag(TAG, "sayYesToInvite onError ");
         }
      });
   }
   
   /**
    * 向服务器请求，添加一个item
    */
   public void addCollageItem(final long collageId, final CollageItem item, final CollageTable.CollageListener listener) {
      controller.findTable(collageId);
      
      // The item's mode follows the request: 144 before sending, then 145 on ok, 146 on error or
      // 147 on timeout.
      item.setMode(144);
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      
      // No item id is set. The id comes from the server's acknowledgement, and onOk copies it onto
      // the item.
      cibtmp.setOwner(item.getOwnerId());
      cibtmp.setImageId(item.getImageId());
      cibtmp.setX(item.getX());
      cibtmp.setY(item.getY());
      cibtmp.setPivotX(item.getPivotX());
      cibtmp.setPivotY(item.getPivotY());
      cibtmp.setZorder(item.getZOrder());
      cibtmp.setAlpha(item.getAlpha());
      cibtmp.setRotate(item.getRotation());
      cibtmp.setScale(item.getScale());
      
      // Width and height go out as ints, so any fraction is dropped. For example, a width of 120.7
      // is sent as 120.
      cibtmp.setW((int) item.getWidth());
      cibtmp.setH((int) item.getHeight());
      
      // Operation 65 is also the case that onEventAsync turns into controller.addItem for incoming
      // cmd 51 messages, with the same fields plus the id.
      cmb.setOperation(65);
      cmb.setId(collageId);
      cmb.addCollageItemBase(cibtmp);
      
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCmd(51);
      pbb.setCollageMessage(cmb);
      
      // The request stays registered until a cmd 200 or cmd 400 reply carrying its id arrives.
      sendSocketMessageWithTimeout(pbb, -1, new SendCallback() {
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            
            item.setMode(145);
            
            Logger.infoWithTag(TAG, "onOk");
            // Only the first CollageItemBase of the reply is read. An empty list makes
            // getCollageItemBase(0) throw inside the callback.
            CollageItemBase cib = pbb.getCollageMessage().getCollageItemBase(0);
            
            long id = cib.getId();
            int zorder = cib.getZorder();
            // The server id replaces the local one. Move, rotate, scale and shot messages later
            // send it via getItemId, and sendItemShot skips items whose id is still -1.
            item.setItemId(id);
            item.setZOrderIfChanged(zorder);
            // The listener may be null, as in pushMyWorld. Each outcome calls a different listener
            // method: onPositionChanged on ok, onItemsChanged on timeout, onAnchorChanged on
            // error.
            if (listener != null) {
               listener.onPositionChanged(id, zorder);
            }
         }
         @Override
         public void onTimeout() {
            item.setMode(147);
            Logger.infoWithTag(TAG, "onTimeout");
            if (listener != null) {
               listener.onItemsChanged();
            }
         }
         @Override
         public void onError() {
            item.setMode(146);
            Logger.infoWithTag(TAG, "onError");
            if (listener != null) {
               listener.onAnchorChanged();
            }
         }
      });
   }
   
   /**
    * Gets the table's anchor image onto the server and then sets it as the cloth. An anchor id of
    * -1 together with a non-null path from getTitle starts an MD5 lookup via image/isExists. A
    * 221003 reply reuses the returned id. Any other code uploads the file and keeps the first id
    * from result when errorState is 220000. If the anchor id is already set, the cloth is set at
    * once. An id of -1 with a null path does nothing.
    */
   public void ensureImageUploaded(final CollageTable ctb) {
      long id = ctb.getAnchorId();
      String imagePath = ctb.getTitle();
      if (id == -1 && imagePath != null) {
         try {
            // Hashing reads the whole file. An IOException, for example a missing file, is printed
            // here, and no request is enqueued.
            String MD5 = Md5Hasher.hashFile(new File(imagePath));
            Map<String, String> param = new HashMap<String,String>();
            param.put("MD5", MD5);
            // The request is asynchronous, so the method returns before any reply comes. ctb is
            // changed later from the listener thread.
            HttpClient2.getInstance().enqueue(new ApiRequest(
                  "image/isExists", 
                  param,
                  new JsonResponseListener<Void>(null){
               @Override
               public void onSuccess(Void data, Object tag) {
               }
               @Override
               public void onError(ApiError error, Object tag) {
                  
               }

               @Override
               public void onError2(ApiError error, Object tag) { 
               }
               @Override
               public void onResponse(String response, Object tag) {
                  Logger.infoWithTag(TAG, "onResponse: " + response);
                  try {
                     JSONObject responseJson = new JSONObject(response);
                     // getInt throws JSONException when errorState is missing or is not a number.
                     // The catch below prints it, and the flow stops there.
                     int responseCode = responseJson.getInt("errorState");
                     if (responseCode == 221003){
                        Logger.infoWithTag(TAG, "图片已存在");
                        // In this reply, result is read as a single int. The upload reply below
                        // reads result as an array instead.
                        int imageId = responseJson.getInt("result");
                        Logger.infoWithTag(TAG, "imageId = " +imageId);
                        // The anchor id is stored before the cloth request, because
                        // netRequestSetTableCloth reads it from ctb.
                        ctb.setAnchorId(imageId);
                        
                        
                        /**
                         * 设置背景，将锚图片设置为背景
                         */
                        netRequestSetTableCloth(ctb);

                     }
                     else{
                        Logger.infoWithTag(TAG, "图片bu存在");
                        //图片上传
                        String url = AppConfig.ServerAddress.baseUrl + "image/uploading.do";
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("pic",imagePath);
                        
                        // The file path is sent under the key pic. No request id or timer applies
                        // to the upload. On failure only a log line is written, and the anchor id
                        // stays -1.
                        new FileUploader(url, null, params, 
                                 new FileUploader.UploadListener() {
                                    @Override
                                    public void onProgress(int tag, int current, int total) {
                                       // 显示上传进度
                                       Logger.infoWithTag(TAG, "onUploadProcess: ("
                                                     + current + "/" + total + ")");
                                    }
                                    @Override
                                    public void onSuccess(String response) {
                                       Logger.infoWithTag(TAG, "response: " + response);
                                       try{
                                          JSONObject json = new JSONObject(response);
                                          int errorState = json.getInt("errorState");
                                          // An errorState other than 220000 writes nothing back,
                                          // and the anchor id keeps its old value.
                                          if (errorState == 220000){
                                             JSONArray result = json.getJSONArray("result");
                                             // Only the first element is used. For example, result
                                             // [812, 813] gives 812.
                                             long imageId = result.getLong(0);
                                             ctb.setAnchorId(imageId);
                                             
                                             /**
                                              * 设置背景，将锚图片设置为背景
                                              */
                                             
                                             netRequestSetTableCloth(ctb);
                                          }
                                       }catch(Exception e) {
                                          e.printStackTrace();
                                       }                     
                                    }
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                       Logger.errorWithTag(TAG, "onErrorResponse: " + errorMsg);
                                    }
                              });
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
             }, null)
            );
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
      else if (ctb.getAnchorId() != -1) {
         /**
          * 设置背景，将锚图片设置为背景
          */
         
         netRequestSetTableCloth(ctb);
      }
   }
   
   /**
    * 删除compositeId指定的composite。假设自己是主人
    */
   public void removeCollageItem(final CollageTable ctb, long compositeId){
      // The mode-2 guard sends nothing until requestTableId has given the table a server id.
      if (ctb.getMode() != 2) {
         return;
      }
      long collageId = ctb.getActiveId();
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      cibtmp.setOwner(controller.getCurrentUserId());
      // compositeId is sent as the item id exactly as given. Move, rotate and scale instead look
      // the item up by index id and send its getItemId.
      cibtmp.setId(compositeId);
      cmb.setId(collageId);
      cmb.setOperation(OPERATION_DEL_ITEM);
      cmb.addCollageItemBase(cibtmp);
      
      pbb.setCmd(51);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
      
      // The callbacks only log. Nothing in this method removes the item from the local table.
      sendSocketMessageWithTimeout(pbb, -1, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.infoWithTag(TAG, "removeCollageItem onTimeout");
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.infoWithTag(TAG, "removeCollageItem onOk");
            
         }
         @Override
         public void onError() {
            Logger.infoWithTag(TAG, "removeCollageItem onError");
         }
      });

   }

   //将指定的compositeId的item的位置改为(newX, newY)
   public void moveCollageItem(CollageTable ctb, long compositeId, float newX, float newY) {
      
      if (ctb.getMode() != 2) {
         return;
      }
      long collageId = ctb.getActiveId();
      
      // compositeId is looked up as an index id. On a miss, nothing changes and nothing is sent.
      CollageItem item = ctb.getItemByIndexId(compositeId);
      if (item != null) {
         // The local position changes before sending. sendSocketMessage registers no callback, so
         // a failed move leaves the local position as it is.
         item.setPosition(newX, newY);

         final long collageItemId = item.getItemId();
         
         BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
         CollageMessage.Builder cmb = CollageMessage.newBuilder();
         CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
         cibtmp.setId(collageItemId);
         cibtmp.setOwner(controller.getCurrentUserId());
         cibtmp.setX(newX);
         cibtmp.setY(newY);
         cmb.setId(collageId);
         // Receivers handle this operation in onEventAsync through updateItemPosition, which gets
         // the sender id along with x and y.
         cmb.setOperation(OPERATION_MOVE_SELF);
         cmb.addCollageItemBase(cibtmp);
         
         pbb.setCmd(51);
         pbb.setSender(controller.getCurrentUserId());
         pbb.setCollageMessage(cmb);
  
         sendSocketMessage(pbb);
      }

   }

  //旋转指定的compositeId的索引id
   public void rotateCollageItem(CollageTable ctb, long compositeId, float newAngle, float newPivotX, float newPivotY) {

      if (ctb.getMode() != 2) {
         return;
      }

      long collageId = ctb.getActiveId();
      CollageItem item = ctb.getItemByIndexId(compositeId);
      if (item != null) {
         // Only the angle is stored locally. The new pivot is sent to the server but is not
         // written to the local item.
         item.setRotationAngle(newAngle);
         final long collageItemId = item.getItemId();
         
         BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
         CollageMessage.Builder cmb = CollageMessage.newBuilder();
         CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
         cibtmp.setOwner(controller.getCurrentUserId());

         // Receivers pass the angle and pivot to updateItemPivot in onEventAsync.
         cibtmp.setRotate(newAngle);
         cibtmp.setId(collageItemId);
         cibtmp.setPivotX(newPivotX);
         cibtmp.setPivotY(newPivotY);
         

         cmb.setId(collageId);
         cmb.setOperation(OPERATION_ROTATE_SELF);
         cmb.addCollageItemBase(cibtmp);
                  
         pbb.setCmd(51);
         pbb.setSender(controller.getCurrentUserId());
         pbb.setCollageMessage(cmb);
  
         sendSocketMessage(pbb);
      }
   }

   /**
    * opCode becomes the operation as given. onEventAsync treats OPERATION_COLLAGE_ZORDER_TOP and
    * OPERATION_COLLAGE_ZORDER_BOTTOM as z-order updates. The ok handler here applies the z-order
    * list from the reply through updateZOrders, so the local order follows the server.
    */
   public void setCollageZOrder(CollageTable ctb, long itemId, final int opCode){
      if (ctb.getMode() != 2) {
         return;
      }
      long collageId = ctb.getActiveId();
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      cibtmp.setId(itemId);
      cibtmp.setOwner(controller.getCurrentUserId());
      
      cmb.setId(collageId);
      cmb.setOperation(opCode);
      cmb.addCollageItemBase(cibtmp);
      
      pbb.setCmd(51);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
   
      sendSocketMessageWithTimeout(pbb, -1, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.warnWithTag(TAG, "zOrderToBottom onTimeout");
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.warnWithTag(TAG, "zOrderToBottom onOk");
            // The reply lists itemId and zOrder pairs. If an itemId appears twice, the last value
            // wins: pairs (5,1) then (5,3) store 5 with 3.
            Map<Long, Integer> zorders = new HashMap<Long, Integer>();
            List<CollageZorder> list = pbb.getCollageMessage().getCollageZorderList();
            for (int i=0; i<list.size();++i){
               long id = list.get(i).getItemId();
               int zorder = list.get(i).getZOrder();
               zorders.put(id, zorder);
            }
            controller.updateZOrders(collageId, zorders);
         }
         @Override
         public void onError() {
            Logger.warnWithTag(TAG, "zOrderToBottom onError");
         }
      });
   }
   
   public void sendItemShot(final CollageTable ctb, final CollageItem item){
      if (ctb.getMode() != 2) {
         return;
      }
      
      // addCollageItem sets an item id only in its onOk. An item still at -1 has no server id yet,
      // so the shot is skipped.
      if (item.getItemId() == -1){
         return;
      }
      
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      // Sends the full transform except size and z-order. For incoming snapshots, onEventAsync
      // passes these same fields to updateItemTransform.
      cibtmp.setOwner(controller.getCurrentUserId());
      
      cibtmp.setId(item.getItemId());
      cibtmp.setX(item.getX());
      cibtmp.setY(item.getY());
      cibtmp.setPivotX(item.getPivotX());
      cibtmp.setPivotY(item.getPivotY());
      cibtmp.setAlpha(item.getAlpha());
      cibtmp.setRotate(item.getRotation());
      cibtmp.setScale(item.getScale());
      
      cmb.setId(ctb.getActiveId());
      cmb.setOperation(OPERATION_SNAPSHOT);
      cmb.addCollageItemBase(cibtmp);
           
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCmd(51);
      pbb.setCollageMessage(cmb);

      sendSocketMessageWithTimeout(pbb, 10000L, new SendCallback() {
         
         @Override
         public void onTimeout() {
            Logger.warnWithTag(TAG, "sendItemShot onTimeout");
         }
         
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.warnWithTag(TAG, "sendItemShot onOK pb " + pbb);
         }
         
         @Override
         public void onError() {
            Logger.warnWithTag(TAG, "sendItemShot onError");
         }
      });
   }
   
   /**
    * Makes sure the item's image has a server id, then adds the item through addCollageItem. When
    * hasImage is false, an MD5 lookup runs, followed by an upload if the image is not found. Both
    * successful paths set mode 66 and the image id before calling addCollageItem, which at once
    * changes the mode to 144. Lookup or upload failures only log or print, and the item is never
    * added.
    */
   public void sendCollageItemImage(final CollageTable ctb, final CollageItem item, final CollageTable.CollageListener listener){
      if (ctb.getMode() != 2) {
         return;
      }
      
      long collageId = ctb.getActiveId();
      if (!item.hasImage()){
         try {
            // The path from getImageData is hashed. An IOException is printed below and skips the
            // add entirely.
            String MD5 = Md5Hasher.hashFile(new File(item.getImageData()));
            Map<String, String> param = new HashMap<String,String>();
            param.put("MD5", MD5);
            HttpClient2.getInstance().enqueue(new ApiRequest(
                  "image/isExists", 
                  param,
                  new JsonResponseListener<Void>(null){
               @Override
               public void onSuccess(Void data, Object tag) {
               }
               @Override
               public void onError(ApiError error, Object tag) {
                  
               }

               @Override
               public void onError2(ApiError error, Object tag) { 
               }
               @Override
               public void onResponse(String response, Object tag) {
                  Logger.infoWithTag(TAG, "onResponse: " + response);
                  try {
                     JSONObject responseJson = new JSONObject(response);
                     int responseCode = responseJson.getInt("errorState");
                     if (responseCode == 221003){
                        Logger.infoWithTag(TAG, "图片已存在");
                        int imageId = responseJson.getInt("result");
                        Logger.infoWithTag(TAG, "imageId = " +imageId);
                        item.setMode(66);
                        item.setImageId(imageId);
                        // This path reads the table's active id when the reply arrives. The upload
                        // path below uses the id captured when the call was made.
                        addCollageItem(ctb.getActiveId(), item, listener);
                     }
                     else{
                        Logger.infoWithTag(TAG, "图片bu存在");
                        //图片上传
                        String url = AppConfig.ServerAddress.baseUrl + "image/uploading.do";
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("pic",item.getImageData());
                        
                        new FileUploader(url, null, params, 
                                 new FileUploader.UploadListener() {
                                    @Override
                                    public void onProgress(int tag, int current, int total) {
                                       // 显示上传进度
                                       Logger.infoWithTag(TAG, "onUploadProcess: ("
                                                     + current + "/" + total + ")");
                                    }
                                    @Override
                                    public void onSuccess(String response) {
                                       Logger.infoWithTag(TAG, "response: " + response);
                                       try{
                                          JSONObject json = new JSONObject(response);
                                          int errorState = json.getInt("errorState");
                                          if (errorState == 220000){
                                             JSONArray result = json.getJSONArray("result");
                                             long imageId = result.getLong(0);
                                             item.setMode(66);
                                             item.setImageId(imageId);
                                             // collageId was read before the asynchronous lookup.
                                             // If the table's active id changes in between, the
                                             // item goes to the earlier id.
                                             addCollageItem(collageId, item, listener);
                                          }
                                       }catch(Exception e) {
                                          e.printStackTrace();
                                       }                     
                                    }
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                       Logger.errorWithTag(TAG, "onErrorResponse: " + errorMsg);
                                    }
                              });
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
             }, null)
            );
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
      else{
         // An item that already has an image is added at once, with no lookup.
         addCollageItem(collageId, item, listener);
      }
   }

   /**
    * Sends cmd 56 with operation -1 and the table's id, with no mode check. A null callback means
    * nothing is registered, so any reply is dropped.
    */
   public void sendCollageRequest(CollageTable ctb, SendCallback callback){
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      
      long collageId = ctb.getActiveId();
      
      cmb.setOperation(-1);
      cmb.setId(collageId);

      pbb.setCmd(56);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
      
      // No timer is armed, so the callback ends only on a cmd 200 or cmd 400 reply.
      sendSocketMessageWithTimeout(pbb, -1, callback);
   }
   
   /**
    * Asks for a new table id with cmd 50 and lists toInviteIds as invitees; null means none. It
    * does nothing once the table is in mode 2. On success the table switches to mode 2 with the
    * returned id, which enables the other table operations.
    */
   public void requestTableId(final CollageTable ctb, List<Long> toInviteIds, final CollageManager.CollageCreateCallback callback){
      if (ctb.getMode() == 2) {
         return;
      }
      
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCmd(50);

      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      cmb.setOperation(-1);
      if(toInviteIds != null){
         for (Long toInviteId : toInviteIds) {
            // Each boxed id is unboxed here. A null element in the list throws
            // NullPointerException before anything is sent.
            cmb.addU(toInviteId.longValue());
         }
      }
      pbb.setCollageMessage(cmb.build());
      sendSocketMessageWithTimeout(pbb, -1, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.infoWithTag(TAG, "requestTableId onTimeout");
            if(callback != null){
               callback.onStarted();
            }
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.infoWithTag(TAG, "requestTableId onOk");
            long collageId = pbb.getCollageMessage().getId();
            // Mode 2 and the active id are both set before onCreated runs. Inside the callback,
            // the table operations that check for mode 2 already work.
            ctb.setMode(2);
            ctb.setActiveId(collageId);
            if (callback != null) {
               callback.onCreated(collageId);
            }
         }
         @Override
         public void onError() {
            Logger.infoWithTag(TAG, "requestTableId onError");
            if(callback != null){
               callback.onFinished();
            }
         }
      });
   }
   
   /**
    * Sends without a callback or timer, so the id is not registered in either map.
    */
   public void sendSocketMessage(BaseSocketProtoBuf.Builder pbb){
      sendSocketMessageWithTimeout(pbb, -1, null);
   }
   
   /**
    * With a callback, both maps get the request before it is sent, so a reply that arrives at once still finds its
    * entry. A timeout of zero or less (callers pass -1) schedules no timer, so onTimeout can only
    * follow a positive timeout. The method holds this instance's lock, which keeps id allocation
    * in order per instance.
    */
   public synchronized void sendSocketMessageWithTimeout(BaseSocketProtoBuf.Builder pbb, long timeout, final SendCallback callback){
      // A null builder is logged and skipped before an id is drawn, so the counter does not
      // advance.
      if (pbb == null){
         Logger.warnWithTag(TAG, "pbb == null");
         return;
      }
      
      final long requestId = nextRequestId();
      if (callback != null) {
         handlers.put(requestId, callback);
         pendings.put(requestId, 17);
      }
      
      // The id is cast to int for the wire. onEventAsync reads it back with getRequestReq and
      // widens it to long for the map lookup, so an id matches as long as it fits in an int.
      pbb.setRequestReq((int) requestId);
      BaseSocketProtoBuf pb = pbb.build();
      
      // The message is built and sent after registration. The log line follows the send.
      CoreService.sendMessage(pb);
      Logger.infoWithTag(TAG, ">> " + pb.toString());
      
      if (timeout > 0){
         
         // The task runs on the Timer thread once timeout milliseconds have passed. If a reply has
         // already removed the entry, isRequestPending returns false and the task ends.
         timeoutTimer.schedule(new TimerTask() {
            
            @Override
            public void run() {        
               if (!isRequestPending(requestId)) {
                  return;
               }
               // The marker is read again after the pending check. If a reply removed it between
               // the two reads, get returns null and the task does nothing.
               Integer current = pendings.get(requestId);
               if (current != null && current == 17) {
                  Logger.infoWithTag(TAG, "send timeout");
                  if(callback != null){
                     callback.onTimeout();
                     // The entry is removed after onTimeout, so a later reply with this id fails
                     // isRequestPending and is dropped.
                     removeRequest(requestId);
                  }
               }
            }
         }, timeout);
      }
   }
   
   
   
   /**
    * Sends OPERATION_SETCLOTH with the table's anchor id as the cloth id and a 10 s timer, and its
    * callbacks only log. ensureImageUploaded calls it once the anchor has a server id. Receivers
    * handle it through setTableLeader, with the sender as leader.
    */
   void netRequestSetTableCloth(final CollageTable ctb) {
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      cmb.setId(ctb.getActiveId());
      // If the anchor is still -1, as when ensureImageUploaded is given an id of -1 and a null
      // path, this method is not reached from there.
      cmb.setClothId(ctb.getAnchorId());
      cmb.setOperation(OPERATION_SETCLOTH);
   
      pbb.setCmd(51);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
      
      sendSocketMessageWithTimeout(pbb, 10000L, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.warnWithTag(TAG, "netRequestSetTableCloth onTimeout");
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.warnWithTag(TAG, "netRequestSetTableCloth onOK");
         }
         @Override
         public void onError() {
            Logger.warnWithTag(TAG, "netRequestSetTableCloth onError");
         }
      });
   }

   public void scaleCollageItem(CollageTable ctb, long compositeId, float scaleFactor, final float pivotX, final float pivotY){
      if (ctb.getMode() != 2) {
         return;
      }
      long collageId = ctb.getActiveId();
      CollageItem item = ctb.getItemByIndexId(compositeId);
      if (item != null) {
         // The local scale is set to the single scale value that the message carries.
         item.setScale(scaleFactor);
         
         final long collageItemId = item.getItemId();
         
         BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
         CollageMessage.Builder cmb = CollageMessage.newBuilder();
         CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
         cibtmp.setOwner(controller.getCurrentUserId());

         // Receivers pass scale and pivot to updateItemPivotAndScale in onEventAsync.
         cibtmp.setScale(scaleFactor);
         cibtmp.setId(collageItemId);
         cibtmp.setPivotX(pivotX);
         cibtmp.setPivotY(pivotY);
         
         cmb.setId(collageId);
         cmb.setOperation(OPERATION_SCALE_SELF);
         cmb.addCollageItemBase(cibtmp);
   
         pbb.setCmd(51);
         pbb.setSender(controller.getCurrentUserId());
         pbb.setCollageMessage(cmb);
         
         sendSocketMessageWithTimeout(pbb, 10000L, new SendCallback() {
            @Override
            public void onTimeout() {
               Logger.warnWithTag(TAG, "scale onTimeout");
            }
            @Override
            public void onOk(BaseSocketProtoBuf pbb) {
               Logger.warnWithTag(TAG, "scale onOk");
               
            }
            @Override
            public void onError() {
               Logger.warnWithTag(TAG, "scale onError");
            }
         });
      }
   }
   
   /**
    * Builds the same message as netRequestSetTableCloth, but the cloth id is the item's image id.
    * There is no mode check and no timer, so only a reply ends the request.
    */
   public void setTableCloth(final CollageTable ctb, CollageItem item) {
      long collageId = ctb.getActiveId();
      // pushCollageItem calls this only after giving the item a server image id, or when hasImage
      // reports it already has one.
      long resId = item.getImageId();
      
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      cmb.setId(collageId);
      cmb.setClothId(resId);
      cmb.setOperation(OPERATION_SETCLOTH);
   
      pbb.setCmd(51);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
      
      sendSocketMessageWithTimeout(pbb, -1, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.warnWithTag(TAG, "setTableCloth onTimeout");
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.warnWithTag(TAG, "setTableCloth onOK");
         }
         @Override
         public void onError() {
            Logger.warnWithTag(TAG, "setTableCloth onError");
         }
      });
   }
   
   public void inviteUsers(CollageTable ctb, List<Long> userIds, CollageManager.CollageCreateCallback callback){
      if(ctb.getMode() != 2){
         return;
      }
      
      // Each user gets a separate cmd 36 message with its own request id and 10 s timer. An empty
      // list sends nothing, and a null list throws.
      for (Long userId : userIds) {
         long id = userId;
         BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
         CollageMessage.Builder cmb = CollageMessage.newBuilder();
         CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
         cmb.setId(ctb.getActiveId());
         cmb.setOperation(-1);

         pbb.setCmd(36);
         // setTo addresses the message to one user. On receipt, onEventAsync treats cmd 36 as an
         // invitation and calls showInvite with the sender as inviter.
         pbb.setTo(id);

         pbb.setSender(controller.getCurrentUserId());
         pbb.setCollageMessage(cmb);

         sendSocketMessageWithTimeout(pbb, 10000L, new SendCallback() {
            @Override
            public void onTimeout() {
               Logger.warnWithTag(TAG, "invite onTimeout");
            }
            @Override
            public void onOk(BaseSocketProtoBuf pbb) {
               Logger.warnWithTag(TAG, "invite onOK");
            }
            @Override
            public void onError() {
               Logger.warnWithTag(TAG, "invite onError");
            }
         });
      }
   }

   /**
    * Sends cmd 54 for tableId with no callback, so nothing is registered and any acknowledgement
    * is dropped.
    */
   public void leaveCollage(long tableId) {
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      
      cmb.setId(tableId);
      cmb.setOperation(-1);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCmd(54);
      pbb.setCollageMessage(cmb);
      
      sendSocketMessage(pbb);
   }
   
   /**
    * Uploads the anchor image and then every item's image. The anchor lookup and each item lookup
    * run asynchronously, so their replies can arrive in any order.
    */
   public void pushMyWorld(final CollageTable ctb){
      if(ctb.getMode() != 2){
         return;
      }
      Logger.infoWithTag(TAG, "pushMyWorld");
      
      ensureImageUploaded(ctb);
      
      // A null listener is passed, so only each item's mode, image id and server id change. No
      // listener is told of the outcome.
      for (CollageItem item : ctb.getItems()) {
         sendCollageItemImage(ctb, item, null);
      }
   }

   /**
    * Works like sendCollageItemImage, except that once the image has a server id, the item's image
    * becomes the table cloth through setTableCloth instead of being added as an item.
    */
   public void pushCollageItem(final CollageTable ctb, final CollageItem item) {
      if(ctb.getMode() != 2){
         return;
      }
      long collageId = ctb.getActiveId();
      if (!item.hasImage()){
         try {
            // The same MD5 lookup and upload flow as sendCollageItemImage. An IOException here
            // ends the call without sending anything.
            String MD5 = Md5Hasher.hashFile(new File(item.getImageData()));
            Map<String, String> param = new HashMap<String,String>();
            param.put("MD5", MD5);
            HttpClient2.getInstance().enqueue(new ApiRequest(
                  "image/isExists", 
                  param,
                  new JsonResponseListener<Void>(null){
               @Override
               public void onSuccess(Void data, Object tag) {
               }
               @Override
               public void onError(ApiError error, Object tag) {
                  
               }

               @Override
               public void onError2(ApiError error, Object tag) { 
               }
               @Override
               public void onResponse(String response, Object tag) {
                  Logger.infoWithTag(TAG, "onResponse: " + response);
                  try {
                     JSONObject responseJson = new JSONObject(response);
                     int responseCode = responseJson.getInt("errorState");
                     if (responseCode == 221003){
                        Logger.infoWithTag(TAG, "图片已存在");
                        int imageId = responseJson.getInt("result");
                        Logger.infoWithTag(TAG, "imageId = " +imageId);
                        item.setMode(66);
                        item.setImageId(imageId);
                        // Mode 66 and the image id are stored first, because setTableCloth reads
                        // the cloth id from item.getImageId.
                        setTableCloth(ctb, item);
                     }
                     else{
                        Logger.infoWithTag(TAG, "图片bu存在");
                        //图片上传
                        String url = AppConfig.ServerAddress.baseUrl + "image/uploading.do";
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("pic", item.getImageData());
                        
                        new FileUploader(url, null, params, 
                                 new FileUploader.UploadListener() {
                                    @Override
                                    public void onProgress(int tag, int current, int total) {
                                       // 显示上传进度
                                       Logger.infoWithTag(TAG, "onUploadProcess: ("
                                                     + current + "/" + total + ")");
                                    }
                                    @Override
                                    public void onSuccess(String response) {
                                       Logger.infoWithTag(TAG, "response: " + response);
                                       try{
                                          JSONObject json = new JSONObject(response);
                                          int errorState = json.getInt("errorState");
                                          if (errorState == 220000){
                                             JSONArray result = json.getJSONArray("result");
                                             long imageId = result.getLong(0);
                                             item.setMode(66);
                                             item.setImageId(imageId);
                                             setTableCloth(ctb, item);
                                          }
                                       }
                                       catch(Exception e){
                                          e.printStackTrace();
                                       }
                                    }
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                       Logger.errorWithTag(TAG, "onErrorResponse: " + errorMsg);
                                    }
                              });
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
             }, null)
            );
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
      else{
         setTableCloth(ctb, item);
      }
   }
   
   /**
    * Sends cmd 55 with operation -1 for the table's active id and a 10 s timer. There is no mode
    * check, and the callbacks only log.
    */
   public void exitCollage(final CollageTable ctb){
      BaseSocketProtoBuf.Builder pbb = BaseSocketProtoBuf.newBuilder();
      CollageMessage.Builder cmb = CollageMessage.newBuilder();
      CollageItemBase.Builder cibtmp = SocketMessage.CollageItemBase.newBuilder();
      
      long collageId = ctb.getActiveId();
      
      cmb.setOperation(-1);
      cmb.setId(collageId);

      pbb.setCmd(55);
      pbb.setSender(controller.getCurrentUserId());
      pbb.setCollageMessage(cmb);
      
      sendSocketMessageWithTimeout(pbb, 10000L, new SendCallback() {
         @Override
         public void onTimeout() {
            Logger.infoWithTag(TAG, "exit onTimeout");
         }
         @Override
         public void onOk(BaseSocketProtoBuf pbb) {
            Logger.infoWithTag(TAG, "exit onOK");
         }
         @Override
         public void onError() {
            Logger.infoWithTag(TAG, "exit onError");
         }
      });
   }
   
   /**
    * 处理收到的拼贴相关socket消息，以及请求的成功/失败应答。
    */
   public void onEventAsync(BaseSocketProtoBuf pb) {
      // greenrobot EventBus calls onEventAsync on a background thread for each BaseSocketProtoBuf
      // posted to the default bus, and the timer tasks run on the Timer's thread.
      int cmd = pb.getCmd();
      switch (cmd) {
      // Incoming cmd 36 and cmd 50 are both treated as invitations, with the sender as inviter and
      // the collage message id as the table.
      case 36:
      case 50: {
         Logger.infoWithTag(TAG, "<< " + pb.toString());
         long inviterId = pb.getSender();
         long collageId = pb.getCollageMessage().getId();
         controller.showInvite(collageId, inviterId);
         break;
      }
      case 51: {
         Logger.infoWithTag(TAG, "<< " + pb.toString());
         long senderId = pb.getSender();
         CollageMessage cm = pb.getCollageMessage();
         long collageId = cm.getId();
         float x,y,pivotX, pivotY, rotate, scale, alpha, w, h;
         int zorder;
         // Each case reads only the fields that the matching send puts in the first
         // CollageItemBase. Move, rotate, scale, alpha and delete pass the sender id along;
         // snapshot and add do not.
         switch (cm.getOperation()) {
            
         case OPERATION_SNAPSHOT: {
            // Like the other item cases, this reads index 0 and throws if the message carries no
            // CollageItemBase.
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            x = cib.getX();
            y = cib.getY();
            pivotX = cib.getPivotX();
            pivotY = cib.getPivotY();
            alpha = cib.getAlpha();
            rotate = cib.getRotate();
            scale = cib.getScale();
            controller.updateItemTransform(collageId, itemId, x, y, pivotX, pivotY, 
                  alpha, rotate, scale);            
            break;
         }
         // The cloth image id and the sender go to setTableLeader. setTableCloth and
         // netRequestSetTableCloth send this operation.
         case OPERATION_SETCLOTH: {
            long imageid = cm.getClothId();
            controller.setTableLeader(collageId, senderId, imageid);
            break;
         }
         case OPERATION_COLLAGE_ZORDER_TOP:
         case OPERATION_COLLAGE_ZORDER_BOTTOM: {
            // Both z-order operations carry the full list, applied in one call. As in
            // setCollageZOrder, a duplicated item id keeps its last value.
            Map<Long, Integer> zorders = new HashMap<Long, Integer>();
            List<CollageZorder> list = cm.getCollageZorderList();
            for (int i=0; i<list.size();++i){
               long id = list.get(i).getItemId();
               zorder = list.get(i).getZOrder();
               zorders.put(id, zorder);
            }
            controller.updateZOrders(collageId, zorders);
            break;
         }
         case OPERATION_MOVE_SELF: {
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            x = cib.getX();
            y = cib.getY();
            controller.updateItemPosition(collageId, itemId, senderId, x, y);
            break;
         }
         case OPERATION_ROTATE_SELF: {
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            rotate = cib.getRotate();
            pivotX = cib.getPivotX();
            pivotY = cib.getPivotY();
            controller.updateItemPivot(collageId, itemId, senderId, rotate, pivotX, pivotY);
            break;
         }
         case OPERATION_SCALE_SELF: {
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            scale = cib.getScale();
            pivotX = cib.getPivotX();
            pivotY = cib.getPivotY();
            controller.updateItemPivotAndScale(collageId, itemId, senderId, scale, pivotX, pivotY);
            break;
         }
         case 70: {
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            alpha = cib.getAlpha();
            controller.updateItemAlpha(collageId, itemId, senderId, alpha);
            break;
         }
         // Operation 65 carries a complete item: the server id, owner, image id, transform,
         // z-order and the int width and height that addCollageItem sends.
         case 65: {
            CollageItemBase cib = cm.getCollageItemBase(0);
            long itemId = cib.getId();
            x = cib.getX();
            y = cib.getY();
            pivotX = cib.getPivotX();
            pivotY = cib.getPivotY();
            zorder = cib.getZorder();
            alpha = cib.getAlpha();
            rotate = cib.getRotate();
            scale = cib.getScale();
            long roleImageId = cib.getImageId();
            long ownerId = cib.getOwner();
            w = cib.getW();
            h = cib.getH();
            controller.addItem(collageId, itemId, ownerId, roleImageId, x, y, 
                  pivotX, pivotY, rotate, scale, alpha, zorder, w, h);
            break;
         }
         case OPERATION_DEL_ITEM: {
            long itemId = cm.getCollageItemBase(0).getId();
            controller.removeItem(collageId, itemId, senderId);
            break;
         }
         // An unknown operation does nothing here, but control still falls into case 53 below.
         default:
            break;
         }
         // 继续执行下面53的处理
      }
      // Reached directly for cmd 53 and by fall-through from every cmd 51. Each cmd 51 sender is
      // therefore also passed to addTableMember, and the cmd 51 message is logged twice.
      case 53: {
         Logger.infoWithTag(TAG, "<< " + pb.toString());
         long uid = pb.getSender();
         long collageId = pb.getCollageMessage().getId();
         controller.addTableMember(collageId, uid);
         break;
      }
      case 55:
      {
         Logger.infoWithTag(TAG, "<<  " + pb.toString());
         // The collage message id of an incoming cmd 55 is passed to onItemSelected together with
         // the sender.
         long itemId = pb.getCollageMessage().getId();
         long senderId = pb.getSender();
         controller.onItemSelected(itemId, senderId);
         break;
      }
      case 52:
      {
         Logger.infoWithTag(TAG, "<< " + pb.toString());
         // This case reads the protobuf's group id, not the collage message id, and passes -1 as
         // the state.
         long tableId = pb.getGroupId();
         controller.setTableState(tableId,-1L);
         break;
      }
      case 200:
      case 400: {
         // Only acknowledgements whose request field matches one of the collage cmds sent in this
         // class are matched against the maps. All others fall to default and are ignored.
         switch(pb.getRequest()){
            case 36:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
               Logger.infoWithTag(TAG, "<< " + pb.toString());
               try {
                  // Logs objStr after encoding it to UTF-8 bytes and decoding it again.
                  Logger.infoWithTag(TAG, "objStr: " + new String(pb.getObjStr().getBytes("UTF-8")));
               } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
               }
               long requestId = pb.getRequestReq();
               // This returns instead of breaking. An unknown or half-registered id drops the
               // acknowledgement, and isRequestPending also discards any stray half of the entry.
               if (!isRequestPending(requestId)) {
                  return;
               }
               SendCallback callback = handlers.get(requestId);
               if (cmd == 200) {
                  //再检查一次。两个判断。
                  Integer i = pendings.get(requestId);
                  //使用i，而不直接int，是因为i有可能为null。
                  if(i == null || i != 17){
                     return;
                  }
                  Logger.infoWithTag(TAG, "onOk");
                  if(callback != null){
                     callback.onOk(pb);
                     // The entry is removed only after onOk returns. A timer task for this id that
                     // fires afterwards finds nothing.
                     removeRequest(requestId);
                  }
                  else{
                     return;
                  }
               } else if (cmd == 400) {
                  if (pendings == null) {
                     Logger.errorWithTag(TAG, "sHandled is null");
                     return;
                  }
                  // When a cmd 400 names an id that is missing from pendings, every pending id and
                  // its marker are logged before the check below.
                  if (pendings.get(requestId) == null) {
                     Logger.errorWithTag(TAG, "requestId is null "+ " requestId = " + requestId);
                     for (Map.Entry<Long, Integer> es : pendings.entrySet()) {
                        Long pendingId = es.getKey();
                        Integer marker = es.getValue();
                        Logger.infoWithTag(TAG, "[" + pendingId + "," + marker + "]");
                     }
                  }
                  
                  Integer current = pendings.get(requestId);
                  if (current != null && current == 17) {
                     Logger.infoWithTag(TAG, "onError");
                     if(callback != null){
                        callback.onError();
                        // As with onOk, the entry is removed after the callback, so the request
                        // ends here and its timer task, if any, does nothing.
                        removeRequest(requestId);
                     }
                     else{
                        return;
                     }
                  }
               }
               break;
            default:
               break;
         }
         break;
      }
      
      }
   }

   static final String TAG = "CollageSenderReceiver";
   
   /**
    * Operation codes written by the sending methods and matched in onEventAsync's cmd 51 switch.
    * Operations 65 and 70 appear there as bare literals instead.
    */
   public static final int OPERATION_DEL_ITEM = 66;
   public static final int OPERATION_MOVE_SELF = 67;
   public static final int OPERATION_ROTATE_SELF = 68;
   public static final int OPERATION_SCALE_SELF = 69;
   public static final int OPERATION_SNAPSHOT = 72;
   public static final int OPERATION_SETCLOTH = 81;

   /**
    * The two z-order values that onEventAsync groups into one case. Callers of setCollageZOrder
    * pass one of them as opCode.
    */
   public static final int OPERATION_COLLAGE_ZORDER_TOP = 241;
   public static final int OPERATION_COLLAGE_ZORDER_BOTTOM = 31;
   
}
