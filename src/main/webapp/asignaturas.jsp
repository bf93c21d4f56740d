<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? listaCurso[0] : cursoSelected}"/>
<h1>Asignaturas</h1>
<form action="AsignaturaServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${listaCurso}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <table>
        <c:forEach var="asignatura" items="${listaAsignatura}">
            <tr>
                <td><c:out value="${asignatura}"/></td>
                <td>
                    <form action="EliminarAsignatura" method="post">
                        <input type="hidden" name="nombre" value="<c:out value="${asignatura}"/>">
                        <input type="hidden" name="curso" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
                        <input type="submit" value="Eliminar">
                    </form>
                </td>
            </tr>
        </c:forEach>
    </table>
    <h2>Crear asignatura en <c:out value="${curso}"/></h2>
    <form action="CrearAsignatura" method="post">
        <input type="hidden" name="curso" value="<c:out value="${curso}"/>">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Nombre <input name="nombre">
        Profesor <select name="profesor">
            <c:if test="${empty listaProfesor}"><option value=""></option></c:if>
            <c:forEach var="profesor" items="${listaProfesor}"><option value="<c:out value="${profesor[0]}"/>"><c:out value="${profesor[1]}"/></option></c:forEach>
        </select>
        <input type="submit" value="Crear">
    </form>
</c:if>
</body>
</html>
