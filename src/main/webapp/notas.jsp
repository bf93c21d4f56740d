<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? listaCurso[0] : cursoSelected}"/>
<h1>Notas</h1>
<form action="NotasServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${listaCurso}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <form action="NotasServlet" method="get">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Asignatura <select name="asignaturaSelected">
            <c:forEach var="a" items="${listaAsignatura}"><option ${a == asignaturaSelected ? 'selected' : ''}><c:out value="${a}"/></option></c:forEach>
        </select>
        Estudiante <select name="estudianteSelected">
            <c:forEach var="e" items="${listaEstudiante}"><option value="<c:out value="${e[0]}"/>" ${e[0] == estudianteSelected ? 'selected' : ''}><c:out value="${e[1]}"/></option></c:forEach>
        </select>
        <input type="submit" value="Ver">
    </form>
</c:if>
<c:if test="${not empty asignaturaSelected}">
    <h2>Notas en <c:out value="${asignaturaSelected}"/></h2>
    <ul>
        <c:forEach var="nota" items="${listaNotas}"><li>${nota.valor}</li></c:forEach>
    </ul>
</c:if>
</body>
</html>
