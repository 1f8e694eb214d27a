package com.vivo.adloadsdk.manager.entity;

/** The state of one plugin download task. */
public class TaskRecord {
    public int taskId;
    public int status;

    public int getTaskId() {
        return taskId;
    }
}
