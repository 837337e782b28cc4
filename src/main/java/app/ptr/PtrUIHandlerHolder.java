/*
 * Keeps UI listeners in a singly linked chain of holder nodes whose head is itself a PtrUIHandler,
 * so the frame can notify one object and have each callback fanned out in list order. addHandler
 * fills the head first, then appends new nodes at the tail. It skips null input and instances
 * already in the chain. Each callback walks from this node through next and calls the handler of
 * every node that holds one.
 */
package app.ptr;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrUIHandlerHolder implements PtrUIHandler {

    /**
     * Duplicates are found by reference (==), so adding A, then B, then A again leaves the chain A
     * -> B; a null head or handler is ignored.
     */
    public static void addHandler(PtrUIHandlerHolder head, PtrUIHandler handler) {
        if (handler == null) {
            return;
        }
        if (head == null) {
            return;
        }

        // 如果当前的UIHandler已经到链表末端，创建一个新的节点insert进去
        // 如果当前的UIHandler和将要add的UIHandler相等，直接返回

        if (head.hasHandler()) {
            PtrUIHandlerHolder current = head;
            while (true) {

                if (current.isContainsHandler(handler)) {
                    return;
                }

                if (current.next == null) {
                    PtrUIHandlerHolder newHolder = create();
                    newHolder.mHandler = handler;
                    current.next = newHolder;
                    break;
                }
                current = current.next;
            }
        } else {
            head.mHandler = handler;
        }
    }

    public static PtrUIHandlerHolder create() {
        return new PtrUIHandlerHolder();
    }


    public PtrUIHandler mHandler;
    public PtrUIHandlerHolder next;

    public final boolean isContainsHandler(PtrUIHandler handler) {
        return mHandler != null && mHandler == handler;
    }

    public final PtrUIHandler getHandler() {
        return mHandler;
    }

    public boolean hasHandler() {
        return mHandler != null;
    }

    @Override
    public void onUIReset( PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        // The do-while visits this node before it checks next, and a node with a null handler is
        // skipped rather than ending the walk.
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIReset(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshPrepare( PtrFrameLayout frame) {
        // Unlike the other callbacks, this one returns before walking when the head holds no
        // handler, so no later node is asked either.
        if (!hasHandler()) {
            return;
        }

        PtrUIHandlerHolder current = this;
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshPrepare(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshBegin( PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshBegin(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshComplete( PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshComplete(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIPositionChanged( PtrFrameLayout frame, boolean isUnderTouch, byte status,  PtrIndicator ptrIndicator) {
        PtrUIHandlerHolder current = this;
        // Position updates reach handlers in the same insertion order as the other callbacks.
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIPositionChanged(frame, isUnderTouch, status, ptrIndicator);
            }
            current = current.next;
        } while (current != null);
    }
}
