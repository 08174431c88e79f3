package com.melnenix.Control.model;

/**
 * The messages of a control session, as the streams of ControlStreams carry them. Each is an inner
 * class, made with new Messages().new Dispatch() and so on.
 */
public class Messages {

    /**
     * Routing every message has: the session's control id, the sender and the receiver.
     */
    public class Envelope {
        public long controlId;
        public long fromId;
        public long toId;
    }

    /**
     * A touch of the participant who holds the right.
     */
    public class Dispatch extends Envelope {
        public TouchEvent2 event;
    }

    /**
     * The image a participant shows and the display attribute it is shown with.
     */
    public class Link extends Envelope {
        public ControlAttribute attribute;
        public ImageOrder imageOrder;
    }

    /**
     * A participant's display attribute as three numbers: scale, shape, orientation.
     */
    public class Vector3 extends Envelope {
        public int alpha;
        public int beta;
        public int gamma;
    }

    /**
     * A chat text in the session.
     */
    public class Carrier extends Envelope {
        public Payload payload;
    }

    /**
     * A voice in the session; payload.content is its location.
     */
    public class Inbound extends Envelope {
        public Payload payload;
    }

    /**
     * An image message between two users (cmd 40). imageId is the image id, or a code: -1 the
     * right is handed over, -4 the right is asked for. message is the payload text.
     */
    public class Alert extends Envelope {
        public long imageId;
        public String message;
    }

    /**
     * Declines an appreciation request: controlId is the request's token, toId its sender.
     */
    public class Nop extends Envelope {
    }

    /**
     * The session was ended by the server or the other side.
     */
    public class Ack extends Envelope {
    }
}
