package com.garretor.socket.codec;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * Socket framing of BaseSocketProtoBuf: each frame is a 4-byte big-endian length followed by that
 * many bytes of the serialized message. Both the app and the stub server use it.
 */
public class ProtocolCodec implements ProtocolCodecFactory {
	private final ProtocolEncoder encoder = new Encoder();
	private final ProtocolDecoder decoder = new Decoder();

	@Override
	public ProtocolEncoder getEncoder(IoSession session) {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) {
		return decoder;
	}

	static class Encoder extends ProtocolEncoderAdapter {
		@Override
		public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
			byte[] body = ((BaseSocketProtoBuf) message).toByteArray();
			IoBuffer buffer = IoBuffer.allocate(4 + body.length);
			buffer.putInt(body.length);
			buffer.put(body);
			buffer.flip();
			out.write(buffer);
		}
	}

	/**
	 * Bytes are kept until a whole frame has arrived; a read may hold several frames.
	 */
	static class Decoder extends CumulativeProtocolDecoder {
		@Override
		protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
			if (!in.prefixedDataAvailable(4)) {
				return false;
			}
			byte[] body = new byte[in.getInt()];
			in.get(body);
			out.write(BaseSocketProtoBuf.parseFrom(body));
			return true;
		}
	}
}
