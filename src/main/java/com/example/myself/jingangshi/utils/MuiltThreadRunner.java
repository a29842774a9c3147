/*
 * Runs a list of tasks on one new thread each and blocks the caller until all of them have
 * finished.
 */
package com.example.myself.jingangshi.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个任务一个线程同时执行，start() 等到全部结束才返回
 */
public class MuiltThreadRunner {
    private final List<Runnable> tasks;

    public MuiltThreadRunner(List<Runnable> tasks) {
        this.tasks = tasks;
    }

    public void start() throws InterruptedException {
        List<Thread> threads = new ArrayList<>();
        for (Runnable task : tasks) {
            Thread t = new Thread(task);
            threads.add(t);
            // All threads start before any join, so the tasks run together.
            t.start();
        }
        for (Thread t : threads) {
            // If the waiting thread is interrupted, start throws and the threads not yet joined
            // keep running.
            t.join();
        }
    }
}
