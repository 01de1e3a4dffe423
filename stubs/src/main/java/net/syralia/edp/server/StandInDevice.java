package net.syralia.edp.server;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.syralia.edp.common.message.AbstractIncomingMessageEnd;
import net.syralia.edp.common.message.Message;
import net.syralia.edp.common.message.MessageImpl;
import net.syralia.edp.common.message.OutgoingMessageReceiver;

/**
 * Stand-in for a device: it holds the object ids its creator gives it and answers, through the
 * end it is attached to, the signature request (opcode 0) with opcode 1, its count and a
 * signature of its ids, and the objects request (opcode 2, count) with opcode 2 once an object,
 * its index and id.
 */
public class StandInDevice implements OutgoingMessageReceiver {
	private final int[] ids;
	private AbstractIncomingMessageEnd end;

	public StandInDevice(int... ids) {
		this.ids = ids;
	}

	public void attach(AbstractIncomingMessageEnd end) {
		this.end = end;
	}

	public int getSignature() {
		return Arrays.hashCode(ids);
	}

	public void receiveOutgoingMessage(Message message) {
		ByteBuffer request = ByteBuffer.wrap(message.getData());
		int opcode = request.get();
		if (opcode == 0) {
			reply(1, ids.length, getSignature());
		} else if (opcode == 2) {
			int count = Math.min(request.getInt(), ids.length);
			for (int i = 0; i < count; i++)
				reply(2, i, ids[i]);
		}
	}

	private void reply(int opcode, int field1, int field2) {
		end.processIncomingMessage(new MessageImpl(ByteBuffer.allocate(9)
			.put((byte) opcode).putInt(field1).putInt(field2).array()));
	}
}
