/*
 * Builds per-question analytics events for a match. Every factory starts from baseQuestionEvent,
 * which adds the match id, question UUID and stage, and then adds the fields for its own moment:
 * answer, confirmation, help, timeout, stop or result. Help usage is read from the game session
 * preferences when the factory runs. Ticket value is added only when the login session reports a
 * pro user. Nothing is sent here; callers send the returned event.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class QuestionEvent extends Event {

    /**
     * Not final so that confirmEvent and unconfirmEvent can rename an event that answerEvent
     * built.
     */
    EventName eventName;

    public QuestionEvent(EventName eventName) {
        this.eventName = eventName;
    }

    @Override
    protected EventName eventName() {
        return eventName;
    }

    /**
     * Every factory below shares these three fields; the stage added here is the same value that
     * the ticket and million-question rules test.
     */
    public static QuestionEvent baseQuestionEvent(EventName eventName, String matchId, Question question) {
        QuestionEvent event = new QuestionEvent(eventName);

        event.addParam(QuestionParams.ID_MATCH.toString(), matchId);
        event.addParam(QuestionParams.ID_QUESTION.toString(), question.getUuid());
        event.addParam(QuestionParams.LEVEL.toString(), question.getStage());

        return event;
    }

    public static QuestionEvent answerEvent(String matchId, Question question, int chosenAnswer, int timeSpend) {

        // The session is read at build time, so the help fields show its state at the moment of
        // the call.
        SharedPrefsGameSession gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance());
        QuestionEvent event = baseQuestionEvent(EventName.QUESTION_ANSWERED, matchId, question);

        event.addParam(QuestionParams.QUESTION_CHOOSED.toString(), chosenAnswer);
        // Both help fields come from the same session object: one says whether any help was used,
        // the other gives the recorded helps.
        event.addParam(QuestionParams.USED_HELP.toString(), gameSession.hasUsedHelp());
        event.addParam(QuestionParams.HELP_TYPES.toString(), gameSession.getUsedHelps());
        event.addParam(QuestionParams.TIME_SPENT.toString(), timeSpend);

        return event;
    }

    public static QuestionEvent confirmEvent(String matchId, Question question, int chosenAnswer, int timeSpend) {
        QuestionEvent event = answerEvent(matchId, question, chosenAnswer, timeSpend);

        // Only the name changes and every answer field stays, so an edit to answerEvent also
        // changes confirm and unconfirm events.
        event.eventName = EventName.QUESTION_CONFIRMED;

        return event;
    }

    public static QuestionEvent unconfirmEvent(String matchId, Question question, int chosenAnswer, int timeSpend) {
        QuestionEvent event = answerEvent(matchId, question, chosenAnswer, timeSpend);

        event.eventName = EventName.QUESTION_NOT_CONFIRMED;

        return event;
    }

    public static QuestionEvent helpEvent(String matchId, Question question, Game.HelpType helpType, int timeSpend) {

        QuestionEvent event = baseQuestionEvent(EventName.QUESTION_HELP, matchId, question);

        // Records only the help just used, as its toString text, not the session's list of helps.
        event.addParam(QuestionParams.HELP_TYPES.toString(), helpType.toString());
        event.addParam(QuestionParams.TIME_SPENT.toString(), timeSpend);

        return event;
    }

    /**
     * Unlike answerEvent, this adds no time spent and no help types, only the help flag and the
     * answer showing when time ran out.
     */
    public static QuestionEvent timeIsOverEvent(String matchId, Question question, int chosenAnswer) {

        SharedPrefsGameSession gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance());
        QuestionEvent event = baseQuestionEvent(EventName.QUESTION_TIME_IS_OVER, matchId, question);

        event.addParam(QuestionParams.USED_HELP.toString(), gameSession.hasUsedHelp());

        event.addParam(QuestionParams.QUESTION_CHOOSED.toString(), chosenAnswer);

        return event;
    }

    public static QuestionEvent stopGameEvent(String matchId, Question question, int timeSpend) {

        SharedPrefsGameSession gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance());
        QuestionEvent event = baseQuestionEvent(EventName.QUESTION_STOP, matchId, question);

        event.addParam(QuestionParams.USED_HELP.toString(), gameSession.hasUsedHelp());
        event.addParam(QuestionParams.HELP_TYPES.toString(), gameSession.getUsedHelps());
        event.addParam(QuestionParams.TIME_SPENT.toString(), timeSpend);

        if (SharedPrefsLoginSession.getInstance().isPro()) {

            // Half the ticket value, using integer division, and zero at stage 1. A ticket value
            // of 15 gives 7 at stage 4 and 0 at stage 1.
            int ticketValue = question.getStage() == 1 ? 0 : (question.getTicketValue() / 2);

            event.addParam(QuestionParams.TICKET_VALUE.toString(), ticketValue);
        }

        return event;
    }

    public static QuestionEvent answerResultEvent(String matchId, Question question, Answer chosenAnswer, int userAnswerId, int timeSpend) {

        SharedPrefsGameSession gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance());
        // The stage and the answer's correctness pick the event name before the base event is
        // built.
        EventName eventName = getAnwerResultEventName(question.getStage(), chosenAnswer.isCorrect());

        QuestionEvent event = baseQuestionEvent(eventName, matchId, question);

        // The recorded answer is userAnswerId; chosenAnswer only supplies correctness.
        event.addParam(QuestionParams.QUESTION_CHOOSED.toString(), userAnswerId);
        event.addParam(QuestionParams.USED_HELP.toString(), gameSession.hasUsedHelp());
        event.addParam(QuestionParams.HELP_TYPES.toString(), gameSession.getUsedHelps());

        if (SharedPrefsLoginSession.getInstance().isPro()) {
            // The full ticket value, unlike the halved value in stopGameEvent.
            event.addParam(QuestionParams.TICKET_VALUE.toString(), question.getTicketValue());
        }

        return event;
    }

    /**
     * Stage 16 overrides the plain correct or incorrect name. At stage 5 a wrong answer gives
     * QUESTION_ANSWER_INCORRECT, while at stage 16 it gives QUESTION_LOST_EVERYTHING, and a
     * correct answer gives QUESTION_WIN_ONE_MILLION.
     */
    private static EventName getAnwerResultEventName(int stage, boolean isCorrect) {

        boolean isOneMillionQuestion = stage == 16;
        EventName eventName;

        eventName = isCorrect ? EventName.QUESTION_ANSWER_CORRECT : EventName.QUESTION_ANSWER_INCORRECT;

        eventName = isOneMillionQuestion ? isCorrect ? EventName.QUESTION_WIN_ONE_MILLION : EventName.QUESTION_LOST_EVERYTHING : eventName;

        return eventName;
    }

    /**
     * ID_MATCH uses the same key text as GameEvent's ID, so question events and match events carry
     * the match id under one key.
     */
    public enum QuestionParams {
        ID_MATCH("id_partida"),
        ID_QUESTION("id_pergunta"),
        LEVEL("nivel_pergunta"),
        QUESTION_CHOOSED("resposta_escolhida"),
        TIME_SPENT("tempo_usuario"),
        USED_HELP("ajuda"),
        HELP_TYPES("tipo_ajuda"),
        TICKET_VALUE("valor_cupom");

        private final String text;

        QuestionParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
