/*
 * Splits work over threadCount tasks that drain one shared queue, handing each element to run(E).
 * An element goes to exactly one task. The tasks from mkTCS can be passed to MuiltThreadRunner.
 */
package com.example.myself.jingangshi.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 把一组数据分给 threadCount 个任务并行处理：每个任务从共享队列取数据，逐个交给 run(E)
 */
public abstract class ThreadCoreList<E> {
    private final int threadCount;
    private final ConcurrentLinkedQueue<E> queue;

    public ThreadCoreList(int threadCount, List<E> list) {
        this.threadCount = threadCount;
        // ConcurrentLinkedQueue rejects null elements, so a list containing null throws here. This
        // is also why null from poll can only mean the queue is empty.
        this.queue = new ConcurrentLinkedQueue<>(list);
    }

    public abstract void run(E e);

    /**
     * 生成 threadCount 个任务，交给 MuiltThreadRunner 执行
     */
    public List<Runnable> mkTCS() {
        List<Runnable> tasks = new ArrayList<>();
        // A threadCount of 0 or less yields no tasks, leaving the queue unprocessed.
        for (int i = 0; i < threadCount; i++) {
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    E e;
                    // Each task stops when the queue runs dry, so faster tasks take more elements.
                    while ((e = queue.poll()) != null) {
                        ThreadCoreList.this.run(e);
                    }
                }
            });
        }
        return tasks;
    }
}
