/*
 * Write-only payload for one questionnaire step: callers set the step, the player's ids and one
 * answers field, and a JSON serializer reads the private fields, so their names are the keys sent.
 */
package com.caldavel.gmsupersdk.bean.ne;

/** The answers of one step (answers, answers2 or answers3: a JSON list of WJDCSubmitQuestionBean) and the player. */
public class WJDCSubmitBean {
    /**
     * 1, 2 or 3, matching the answers field that is filled.
     */
    private int steps;
    private String playerId;
    private String roleId;
    private String roleName;
    private String superUserId;
    private String gameId;
    private String platformId;
    private String serviceId;
    /**
     * Holds already serialized JSON text, so it travels as a string inside the outer JSON, not as
     * an array; Gson leaves fields that are still null out by default.
     */
    private String answers;
    private String answers2;
    private String answers3;

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSuperUserId(String superUserId) {
        this.superUserId = superUserId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setAnswers2(String answers2) {
        this.answers2 = answers2;
    }

    public void setAnswers3(String answers3) {
        this.answers3 = answers3;
    }
}
